/*
 * ApiResponse subclass that carries no data and only overrides toString to print a fixed name.
 */
package app.network.response;

public final class ApiEmptyResponse<T> extends ApiResponse<T> {

    @Override
    public String toString() {
        return "ApiEmptyResponse()";
    }
}

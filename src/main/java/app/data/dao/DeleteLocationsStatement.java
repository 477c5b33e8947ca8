package app.data.dao;

/**
 * Removes every row of locations; menus rows are not touched.
 */
public final class DeleteLocationsStatement extends g1.c0_2 {
    public DeleteLocationsStatement(g1.t_2 bridgeDatabase) {
        super(bridgeDatabase);
    }

    @Override
    public final String b() {
        return "DELETE from locations";
    }
}

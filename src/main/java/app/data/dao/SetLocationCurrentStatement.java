package app.data.dao;

/**
 * Placeholder 1 is the new current flag, placeholder 2 the location uuid.
 */
public final class SetLocationCurrentStatement extends g1.c0_2 {
    public SetLocationCurrentStatement(g1.t_2 bridgeDatabase) {
        super(bridgeDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE locations SET current=? WHERE uuid=?";
    }
}

package app.data.dao;

/**
 * Placeholder 1 is the new current flag, placeholder 2 the menu uuid.
 */
public final class SetMenuCurrentStatement extends g1.c0_2 {
    public SetMenuCurrentStatement(g1.t_2 bridgeDatabase) {
        super(bridgeDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE menus SET current=? WHERE uuid=?";
    }
}

package app.data.dao;

/**
 * Sets current on menus of every location whose current equals placeholder 2.
 */
public final class SetMenuCurrentByLocationStatement extends g1.c0_2 {
    public SetMenuCurrentByLocationStatement(g1.t_2 bridgeDatabase) {
        super(bridgeDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE menus SET current=? WHERE locationId IN  ( SELECT uuid from locations WHERE current=?)";
    }
}

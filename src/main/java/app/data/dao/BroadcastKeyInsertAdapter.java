package app.data.dao;

import com.braronia.app.core.models.BroadcastRemoteKey;

import app.bridge.l_2;
import app.bridge.t_2;
import k1.f_2;

public final class BroadcastKeyInsertAdapter extends l_2 {
  public BroadcastKeyInsertAdapter(t_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // OR REPLACE makes a conflicting insert overwrite the existing row instead of failing.
    return "INSERT OR REPLACE INTO `remote_broadcasts_keys` (`key`,`nextPage`) VALUES (?,?)";
  }

  @Override
  public final void d(f_2 statement, Object value) {
    BroadcastRemoteKey key = (BroadcastRemoteKey) value;
    // Parameter 1 is key and 2 is nextPage, matching the column order above. Null fields take the
    // N call instead.
    String _tmpKey;
      _tmpKey = key.getKey();
      if(_tmpKey==null)
statement.N(1);
   else{
statement.j(1,_tmpKey);
}

      Integer _tmpNextPage;
      _tmpNextPage = key.getNextPage();
      if(_tmpNextPage==null)
statement.N(2);
   else{
statement.w(2,_tmpNextPage.intValue());
}
  }
}

/*
 * Defines a one-method Binder interface, where Stub.asInterface returns the in-process
 * implementation when the binder holds one for the interface descriptor and otherwise wraps the
 * binder in a Proxy. Proxy.deliver writes the descriptor token, a 1 marker and the Bundle into a
 * Parcel, sends transaction code 1, then reads the reply. Both parcels are recycled in the finally
 * block, so they are released whether the call returns or throws RemoteException.
 */
package receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the receiver service, using the descriptor
 * com.facebook.ppml.receiver.IReceiverService.
 */
public interface IReceiverService extends IInterface {
  int deliver(Bundle args) throws RemoteException;

  public abstract static class Stub extends Binder implements IReceiverService {
    public static final int UNHANDLED_TRANSACTION_RESULT = 0;

    public Stub() {
    }

    public static IReceiverService asInterface(IBinder binder) {
      IInterface iInterface =
          binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
      return (IReceiverService)
          (iInterface != null && iInterface instanceof IReceiverService
              ? (IReceiverService) iInterface
              : new Proxy(binder));
    }

    public static final class Proxy implements IReceiverService {
      public final IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      @Override
      public int deliver(Bundle args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int result;
        try {
          data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
          data.writeInt(1);
          args.writeToParcel(data, 0);
          if (!this.remote.transact(1, data, reply, 0)) {
            int unhandledResult = Stub.UNHANDLED_TRANSACTION_RESULT;
          }
          // readException must run before readInt, because the reply starts with the exception
          // header written by the remote side; reading the int first would misread that header as
          // the result.
          reply.readException();
          result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return result;
      }
    }
  }
}

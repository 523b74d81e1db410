/*
 * Defines the client side of a Binder service with three boolean calls, and turns each call into a
 * Parcel transaction. Stub.asInterface decides which path a caller gets: an object in the same
 * process is returned directly, and any other binder is wrapped in a Proxy. Each Proxy method
 * writes the interface token and its arguments, sends the transaction and rethrows any exception
 * carried in the reply. It then reads an int result, or hands the call to a default implementation
 * when transact reports the call unhandled and one is set.
 */
package app.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

/**
 * Binder interface for a custom tabs service. Each call becomes a transaction: warmup is code 2,
 * newSession is code 3 and newSessionWithExtras is code 10. A nonzero int in the reply reads as
 * true.
 */
public interface ICustomTabsService extends IInterface
{
  boolean warmup(long flags) throws RemoteException;

  boolean newSession(ICustomTabsCallback callback) throws RemoteException;

  boolean newSessionWithExtras(ICustomTabsCallback callback, Bundle args) throws RemoteException;

  public static abstract class Stub extends Binder
    implements ICustomTabsService
  {
    public static ICustomTabsService asInterface(IBinder paramIBinder)
    {
      // A null binder yields null. queryLocalInterface finds an object only when the binder lives
      // in this process under the same descriptor, and the instanceof check guards the cast; any
      // other binder is wrapped in a new Proxy.
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
      if ((localIInterface != null) && ((localIInterface instanceof ICustomTabsService)))
        return (ICustomTabsService)localIInterface;
      return new Proxy(paramIBinder);
    }

    public static ICustomTabsService getDefaultImpl()
    {
      // Returns Proxy.sDefaultImpl, which is null until some code assigns it; the Proxy methods
      // consult it only when transact returns false.
      return Proxy.sDefaultImpl;
    }

    private static class Proxy 
      implements ICustomTabsService
    {
      public static ICustomTabsService sDefaultImpl;
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      @Override
      public boolean newSession(ICustomTabsCallback callback) throws RemoteException
      {
        boolean bool = false;
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          // The token must go first and the arguments in this order, since the receiving side
          // reads the Parcel in the same sequence.
          parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          // A null callback is written as a null binder rather than skipped, so the argument slot
          // is always present.
          parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
          // an unhandled transaction falls back to the default implementation, if one is set
          boolean remote = mRemote.transact(3, parcel, reply, 0) || (ICustomTabsService.Stub.getDefaultImpl() == null);
          if (remote) {
            // readException must come before readInt: it throws if the service wrote an exception
            // header, and otherwise moves past the header to the result.
            reply.readException();
            int _ret = reply.readInt();
            if (_ret != 0) bool = true;  return bool;
          }

          // Reached only when transact returned false and a default implementation exists; the
          // finally block still recycles both parcels.
          return ICustomTabsService.Stub.getDefaultImpl().newSession(callback);
        }
        finally {
          // Both parcels return to the shared pool on every path, thrown exceptions included, so
          // neither may be used after the method returns.
          reply.recycle();
          parcel.recycle();
        }
      }

      @Override
      public boolean newSessionWithExtras(ICustomTabsCallback callback, Bundle args) throws RemoteException
      {
        boolean bool = true;
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
          if (args != null)
          {
            // The 1 or 0 marker tells the receiver whether a Bundle follows; a null Bundle writes
            // only the 0.
            parcel.writeInt(1);
            args.writeToParcel(parcel, 0);
          }
          else
          {
            parcel.writeInt(0);
          }
          boolean remote = mRemote.transact(10, parcel, reply, 0) || (ICustomTabsService.Stub.getDefaultImpl() == null);
          if (remote) {
            reply.readException();
            int _ret = reply.readInt();
            // Reply 0 gives false and any other value gives true, the same rule as the other
            // calls, even though bool starts at true here.
            if (_ret == 0) bool = false;  return bool;
          }

          return ICustomTabsService.Stub.getDefaultImpl().newSessionWithExtras(callback, args);
        }
        finally {
          reply.recycle();
          parcel.recycle();
        }
      }

      @Override
      public boolean warmup(long flags) throws RemoteException
      {
        boolean bool = false;
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          parcel.writeLong(flags);
          // If transact returns false while no default implementation is set, remote is still true
          // and the reply is read as if the call was handled.
          boolean remote = mRemote.transact(2, parcel, reply, 0) || (ICustomTabsService.Stub.getDefaultImpl() == null);
          if (remote) {
            reply.readException();
            int _ret = reply.readInt();
            bool = _ret != 0;
            return bool;
          }

          return ICustomTabsService.Stub.getDefaultImpl().warmup(flags);
        }
        finally {
          reply.recycle();
          parcel.recycle();
        }
      }
    }
  }
}

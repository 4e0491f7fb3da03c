/*
 * Binder IPC contract with four calls: one passes three strings, one returns a string for a url
 * and params pair, one returns a boolean for such a pair, and one returns an int. Stub is the
 * receiving side: onTransact unpacks each transaction code and calls the abstract methods a
 * service implements. Proxy is the calling side: it writes the interface token and arguments into
 * a Parcel, transacts on the remote binder and reads the reply. Both sides must write and read
 * arguments in the same order and agree on the codes.
 */
package com.fennera.apsera;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface Intercept
  extends IInterface
{
  public abstract int getAdditionalDelay()
    throws RemoteException;
  
  public abstract String getSavedResponse(String url, String params)
    throws RemoteException;
  
  public abstract void registerResponse(String url, String params, String response)
    throws RemoteException;
  
  public abstract boolean shouldOverride(String url, String params)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements Intercept
  {
    private static final String DESCRIPTOR = "com.fennera.apsera.Intercept";
    /**
     * Transaction codes shared by Stub and Proxy; a caller and a service built with different
     * numbers would dispatch to the wrong method.
     */
    static final int TRANSACTION_getAdditionalDelay = 4;
    static final int TRANSACTION_getSavedResponse = 2;
    static final int TRANSACTION_registerResponse = 1;
    static final int TRANSACTION_shouldOverride = 3;
    
    public Stub()
    {
      // Registers this object under the descriptor so queryLocalInterface in asInterface finds it
      // when caller and service share a process.
      attachInterface(this, DESCRIPTOR);
    }
    
    public static Intercept asInterface(IBinder binder)
    {
      // A null binder gives a null interface rather than a Proxy.
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      // A binder in the same process returns the local object directly, so calls skip parceling;
      // any other binder is wrapped in a Proxy.
      if ((localInterface != null) && ((localInterface instanceof Intercept))) {
        return (Intercept)localInterface;
      }
      return new Proxy(binder);
    }
    
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean handled = true;
      switch (code)
      {
      case TRANSACTION_registerResponse: 
        // enforceInterface checks the token the Proxy wrote first and throws SecurityException
        // when it differs.
        data.enforceInterface(DESCRIPTOR);
        // Arguments are read in the order the Proxy wrote them: url, params, response.
        registerResponse(data.readString(), data.readString(), data.readString());
        // writeNoException leads every reply so the Proxy's readException finds its header before
        // any return value.
        reply.writeNoException();
        break;
      case TRANSACTION_getSavedResponse: 
        {
          data.enforceInterface(DESCRIPTOR);
          String savedResponse = getSavedResponse(data.readString(), data.readString());
          reply.writeNoException();
          reply.writeString(savedResponse);
          break;
        }
      case TRANSACTION_shouldOverride: 
        {
          data.enforceInterface(DESCRIPTOR);
          boolean shouldOverride = shouldOverride(data.readString(), data.readString());
          reply.writeNoException();
          // The boolean travels as an int, 1 for true and 0 for false; the Proxy maps any nonzero
          // value back to true.
          reply.writeInt(shouldOverride ? 1 : 0);
          break;
        }
      case TRANSACTION_getAdditionalDelay: 
        {
          data.enforceInterface(DESCRIPTOR);
          int additionalDelay = getAdditionalDelay();
          reply.writeNoException();
          reply.writeInt(additionalDelay);
          break;
        }
      // INTERFACE_TRANSACTION is the system's descriptor query; it is answered with the descriptor
      // and no interface check.
      case IBinder.INTERFACE_TRANSACTION: 
        reply.writeString(DESCRIPTOR);
        break;
      default: 
        // Unknown codes go to Binder's default handling, whose result tells the caller whether the
        // code was handled.
        handled = super.onTransact(code, data, reply, flags);
        break;
      }
      return handled;
    }
    
    private static class Proxy
      implements Intercept
    {
      /**
       * Remote binder that every call transacts on; asBinder hands it back.
       */
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      @Override
      public int getAdditionalDelay()
        throws RemoteException
      {
        // Both parcels come from the pool and are recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 makes this a two-way call, so the calling thread blocks until the service
          // replies.
          this.mRemote.transact(TRANSACTION_getAdditionalDelay, data, reply, 0);
          // readException rethrows an exception the service recorded in place of writeNoException,
          // before the return value is read.
          reply.readException();
          return reply.readInt();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      
      @Override
      public String getSavedResponse(String url, String params)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(url);
          data.writeString(params);
          this.mRemote.transact(TRANSACTION_getSavedResponse, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public void registerResponse(String url, String params, String response)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(url);
          data.writeString(params);
          data.writeString(response);
          this.mRemote.transact(TRANSACTION_registerResponse, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public boolean shouldOverride(String url, String params)
        throws RemoteException
      {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(url);
          data.writeString(params);
          this.mRemote.transact(TRANSACTION_shouldOverride, data, reply, 0);
          reply.readException();
          int value = reply.readInt();
          if (value != 0) {
            result = true;
          }
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}

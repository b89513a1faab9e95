/*
 * Declares a binder interface with three calls and its standard helpers. Default is a no-op
 * implementation. Stub is the service side: it unpacks incoming transactions and calls the
 * abstract methods. Proxy is the client side: it packs arguments into a Parcel after the interface
 * token and sends them with a numbered transaction code. Both sides must write and read arguments
 * in the same order and agree on DESCRIPTOR and the codes. Proxy.defaultImpl is static and shared
 * by every proxy; it is used only when a transact call reports that the code was not handled.
 */
package com.evtanix.privacy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAIDLPrivacy extends IInterface {
    /**
     * Arguments cross the binder in this order: string, long, string, int. Stub reads them in the
     * same order.
     */
    void reportEvent(String eventId,
                     long timestamp,
                     String packageName,
                     int privacyType)
            throws RemoteException;

    /**
     * item may be null; it travels with a leading 0/1 presence flag before its own fields.
     */
    void submitItem(PrivacyItem item, String s, int i) throws RemoteException;

    void performAction()
            throws RemoteException;

    /**
     * Default implementation for IAIDLPrivacy.
     */
    class Default implements IAIDLPrivacy {
        /**
         * Every method does nothing, and asBinder returns null, so this object carries no binder
         * of its own.
         */
        @Override
        public void reportEvent(String eventId, long timestamp, String packageName, int privacyType) throws RemoteException {
        }

        @Override
        public void submitItem(PrivacyItem item, String s, int i) throws RemoteException {
        }

        @Override
        public void performAction() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IAIDLPrivacy {
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it when the caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.evtanix.privacy.IAIDLPrivacy interface,
         * generating a proxy if needed.
         */
        public static IAIDLPrivacy asInterface(IBinder obj) {
            // A null binder maps to a null interface instead of a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process, the real object is returned and calls skip parceling; otherwise
            // the binder is wrapped in a Proxy.
            if (((iin != null) && (iin instanceof IAIDLPrivacy))) {
                return ((IAIDLPrivacy) iin);
            }
            return new Proxy(obj);
        }

        public static IAIDLPrivacy getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Only the first non-null impl is accepted. A later call, or a call with null, returns
         * false and changes nothing.
         */
        public static boolean setDefaultImpl(IAIDLPrivacy impl) {
            if (Proxy.defaultImpl == null && impl != null) {
                Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Proxy writes this token ahead of every call, and enforceInterface in onTransact checks
         * it, so both sides need the same string.
         */
        public static final String DESCRIPTOR = "com.evtanix.privacy.IAIDLPrivacy";
        /**
         * Codes 1 to 3 are contiguous, and the range check in onTransact relies on that to decide
         * which calls get their token enforced.
         */
        public static final int TRANSACTION_reportEvent = 0x00000001;
        public static final int TRANSACTION_submitItem = 0x00000002;
        public static final int TRANSACTION_performAction = 0x00000003;

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only the three method codes have their token checked; enforceInterface throws
            // SecurityException on a mismatch. INTERFACE_TRANSACTION lies outside this range and
            // is answered without a check.
            if (code >= TRANSACTION_reportEvent && code <= TRANSACTION_performAction) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Replies to the framework's descriptor query with DESCRIPTOR.
                    reply.writeString(descriptor);
                    return true;
                }
            }
            switch (code) {
                case TRANSACTION_reportEvent: {
                    String eventId;
                    eventId = data.readString();
                    long timestamp;
                    timestamp = data.readLong();
                    String packageName;
                    packageName = data.readString();
                    int privacyType;
                    privacyType = data.readInt();
                    this.reportEvent(eventId, timestamp, packageName, privacyType);
                    // writeNoException writes the success header that Proxy's readException
                    // consumes.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_submitItem: {
                    com.evtanix.privacy.PrivacyItem item;
                    // A leading 0 means the client sent null. Any other value means a PrivacyItem
                    // follows, rebuilt through its CREATOR.
                    if ((0 != data.readInt())) {
                        item = com.evtanix.privacy.PrivacyItem.CREATOR.createFromParcel(data);
                    } else {
                        item = null;
                    }
                    String packageName;
                    packageName = data.readString();
                    int sourcePage;
                    sourcePage = data.readInt();
                    this.submitItem(item, packageName, sourcePage);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_performAction: {
                    this.performAction();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder.onTransact, which handles the framework's
                    // standard codes and otherwise returns false.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IAIDLPrivacy {
            /**
             * remote is the binder that every Proxy call transacts on.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void reportEvent(String eventId, long timestamp, String packageName, int sourcePage) throws RemoteException {
                Parcel _data;
                // Both parcels come from the Parcel pool and are recycled in the finally block on
                // every path, including the early return and thrown exceptions.
                _data = Parcel.obtain();
                Parcel _reply;
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(eventId);
                    _data.writeLong(timestamp);
                    _data.writeString(packageName);
                    _data.writeInt(sourcePage);
                    boolean _status;
                    // Flags 0 make this a blocking call that waits for the reply. A false result
                    // means the remote did not handle the code; the call then goes to defaultImpl
                    // if one is set, or otherwise falls through to readException.
                    _status = remote.transact(Stub.TRANSACTION_reportEvent, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().reportEvent(eventId, timestamp, packageName, sourcePage);
                            return;
                        }
                    }
                    // readException rethrows any exception the service wrote into the reply; on
                    // success it only reads the header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * A static field shared by all Proxy instances; Stub.setDefaultImpl fills it once.
             */
            public static IAIDLPrivacy defaultImpl;

            @Override
            public void submitItem(PrivacyItem item, String packageName, int sourcePage) throws RemoteException {
                Parcel _data;
                _data = Parcel.obtain();
                Parcel _reply;
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag that the submitItem case in onTransact tests before
                    // reading the item.
                    if ((item != null)) {
                        _data.writeInt(1);
                        item.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(packageName);
                    _data.writeInt(sourcePage);
                    boolean _status;
                    _status = remote.transact(Stub.TRANSACTION_submitItem, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().submitItem(item, packageName, sourcePage);
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void performAction() throws RemoteException {
                Parcel _data;
                _data = Parcel.obtain();
                Parcel _reply;
                _reply = Parcel.obtain();
                try {
                    // No arguments follow, so the parcel holds only the interface token.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status;
                    _status = remote.transact(Stub.TRANSACTION_performAction, _data, _reply, 0);
                    if (!_status) {
                        if (getDefaultImpl() != null) {
                            getDefaultImpl().performAction();
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

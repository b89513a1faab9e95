package com.evtanix.lib.communication;

import com.evtanix.lib.connection.IRegister;
import com.evtanix.middleware.data.StuffBaseStruct;

/**
 * 报文处理入口接口{@link #handleStruct(StuffBaseStruct)}
 */
public interface IStructHandler extends IRegister<IStructReceiver> {

    boolean handleStruct(StuffBaseStruct responseStruct);

    /**
     * Interact receivers are added here, apart from the IStructReceiver registrations inherited
     * from IRegister.
     */
    void addInteractReceiver(IInteractReceiver structReceiver);

    void clearReceivers();

    // Receivers are added and removed under these names; IRegister's names lead to them.
    void addReceiver(IStructReceiver receiver);

    void removeReceiver(IStructReceiver receiver);

    @Override
    default void register(IStructReceiver receiver) {
        addReceiver(receiver);
    }

    @Override
    default void unregister(IStructReceiver receiver) {
        removeReceiver(receiver);
    }

}

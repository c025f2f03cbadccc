/*
 * Holds one contact record handed in at construction. The setter can replace it later, and the
 * getter returns whatever was stored last.
 */
package com.bravivo.zhanglu.eventbus;

import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;

public class DeleteContactsEvent {
    public IMContactsInfo getContactsInfo() {
        return contactsInfo;
    }

    public void setContactsInfo(IMContactsInfo contactsInfo) {
        this.contactsInfo = contactsInfo;
    }

    private IMContactsInfo contactsInfo;

    public DeleteContactsEvent(IMContactsInfo contactsInfo) {
        this.contactsInfo = contactsInfo;
    }
}

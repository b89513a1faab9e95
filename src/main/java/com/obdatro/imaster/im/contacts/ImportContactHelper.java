package com.obdatro.imaster.im.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.obdatro.imaster.im.contacts.beans.Contact;
import com.jalvirex.android.base.download.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton that reads the device address book. It keeps a static cache of built
 * contacts keyed by contact id, so unchanged contacts skip their phone and email queries on later
 * loads.
 */
public class ImportContactHelper {
    private static final String TAG = "ImportContactHelper";
    private static final boolean DEBUG = true;
    private static ImportContactHelper mInstance;
    private Context mContext;
    private static Map<String, Contact> mSysContactCache;
    @Deprecated
    private static boolean CONTACT_CACHE_IMPORT_STATUS_CHANGED = Boolean.FALSE;

    /**
     * Runs once per process because getInstance guards it. The static cache it creates is the one
     * setContactImportStatusChanged clears.
     */
    private ImportContactHelper(Context mContext) {
        this.mContext = mContext;
        mSysContactCache = new HashMap<>();
    }

    /**
     * The first caller's context is kept for the life of the process; contexts passed by later
     * callers are ignored.
     */
    public static ImportContactHelper getInstance(Context context) {
        synchronized (ImportContactHelper.class) {
            if (mInstance == null) {
                mInstance = new ImportContactHelper(context);
            }
        }
        return mInstance;
    }

    /**
     * Runs the query off the main thread and hands the list back through replyMsg, so it arrives
     * on the thread of that message's target Handler. The message is sent once and must not be
     * reused.
     */
    public void asyncLoadSysContacts(final Message replyMsg) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                List<Contact> contacts = getSysContacts();
                replyMsg.obj = contacts;
                // 回传更新后的联系人信息
                replyMsg.sendToTarget();
            }
        });
    }

    //1.加载系统通讯录
    public List<Contact> getSysContacts() {
        List<Contact> contacts = new ArrayList<Contact>();
        ContentResolver cr = this.mContext.getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            return contacts;
        }
        while (cursor.moveToNext()) {
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            //忽略无效id的系统联系人
            if (StringUtil.isTrimEmpty(contactId)) {
                continue;
            }
            Contact contact;
            String lastUpdateTimestamp = "";
            //该列不存在时使用空时间戳
            int lastUpdateTimestampIndex = cursor.getColumnIndex(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP);
            if (lastUpdateTimestampIndex >= 0) {
                lastUpdateTimestamp = cursor.getString(lastUpdateTimestampIndex);
            }
            if (CONTACT_CACHE_IMPORT_STATUS_CHANGED) {
                //reset all contact cache
                contact = new Contact();
                contact.setContactId(contactId);
            } else {
                //update contact cache
                Contact savedContact = mSysContactCache.get(contactId);
                // A cached contact is reused only when notUpdate accepts the current timestamp. It
                // is then added as is, without querying phones or emails again.
                if (savedContact != null && savedContact.notUpdate(lastUpdateTimestamp)) {
                    //query from cache
                    contacts.add(savedContact);
                    continue;
                }
                contact = new Contact();
                contact.setContactId(contactId);
            }
            contact.setLastUpdateTimestamp(lastUpdateTimestamp);
            Cursor phones = cr.query(Phone.CONTENT_URI, new String[]{Phone.NUMBER},
                    Phone.CONTACT_ID + " =? ", new String[]{String.valueOf(contactId)}, null);
            while (phones.moveToNext()) {
                contact.addPhoneNumber(phones.getString(phones.getColumnIndex(Phone.NUMBER)));
            }
            phones.close();
            // Contacts rejected here are never cached, so they are queried again on every load.
            if (!contact.isValid()) {
                // reject contact without valid phone number
                continue;
            }
            Cursor emails = cr.query(Email.CONTENT_URI, new String[]{Email.DATA},
                    Email.CONTACT_ID + " =? ",
                    new String[]{String.valueOf(contactId)}, null);
            while (emails.moveToNext()) {
                contact.addEmail(emails.getString(emails.getColumnIndex(Email.DATA)));
            }
            emails.close();

            String disPlayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            contact.setDisplayName(disPlayName);

            // 没有phonebook_label列时用显示名排序
            int phoneBookLabelIndex = cursor.getColumnIndex("phonebook_label");
            if (phoneBookLabelIndex < 0) {
                contact.setSortKey(disPlayName);
            } else {
                String sortKey = cursor.getString(phoneBookLabelIndex);
                contact.setSortKey(sortKey);
            }

            int bucketIndex = cursor.getColumnIndex("phonebook_bucket");
            if (bucketIndex < 0) {
                contact.setBucket(32);//set default 32
            } else {
                int bucket = cursor.getInt(bucketIndex);
                contact.setBucket(bucket);
            }
            // The cache receives the contact before the per-number split below, so a cached
            // contact may still carry several numbers.
            contacts.add(contact);

            //update cache
            mSysContactCache.put(contactId, contact);
        }
        cursor.close();
        // Reset only after the full pass, so a load that follows a reset rebuilds every contact
        // once, and later loads use the cache again.
        setContactImportStatusChanged(false);
        //根据手机号拆分，每个手机号生成一条数据
        if (contacts.size() > 0) {
            // An entry whose numbers read "111,222" gets two new entries appended, "111" and
            // "222", and is then removed. i-- keeps the loop on the element that shifted into slot
            // i. Appended entries hold one number each, so they are not split again. They copy
            // only photo, client id, display name, type and invite type; contact id, emails, sort
            // key and bucket stay unset.
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                String phoneNumber = contact.getPhoneNumbers();
                if (phoneNumber.contains(",")) {
                    String[] split = phoneNumber.split(",");
                    if (split != null && split.length > 0) {
                        for (int j = 0; j < split.length; j++) {
                            Contact cell = new Contact();
                            cell.setPhotoImg(contact.getPhotoImg());
                            cell.setClientID(contact.getClientID());
                            cell.setDisplayName(contact.getDisplayName());
                            cell.setType(contact.getType());
                            cell.setInviteType(contact.getInviteType());
                            cell.addPhoneNumber(split[j]);
                            contacts.add(cell);
                        }
                    }
                    contacts.remove(i);
                    i--;
                }
            }
        }
        return contacts;
    }

    private void removeContactFromCache(String contactId) {
        mSysContactCache.remove(contactId);
    }

    /**
     * Passing true empties the cache and makes the next load rebuild every contact. It uses the
     * cache created by the constructor, so calling it with true before getInstance throws
     * NullPointerException.
     */
    public static void setContactImportStatusChanged(boolean enable) {
        CONTACT_CACHE_IMPORT_STATUS_CHANGED = enable;
        if (enable) {
            mSysContactCache.clear();
        }
    }
}

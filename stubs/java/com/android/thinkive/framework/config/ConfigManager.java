// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.config;

import com.android.thinkive.framework.network.QuotationPacketType;
import com.android.thinkive.framework.network.socket.SocketType;

import java.util.concurrent.ConcurrentHashMap;

/** Named server addresses; the app fills them in as it picks its server lines. */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final ConcurrentHashMap<String, AddressConfigBean> addresses = new ConcurrentHashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The address entry for name, created empty on first use so it can be filled in. */
    public AddressConfigBean getAddressConfigBean(String name) {
        String key = name == null ? "" : name;
        AddressConfigBean bean = addresses.get(key);
        if (bean == null) {
            bean = new AddressConfigBean(key);
            AddressConfigBean old = addresses.putIfAbsent(key, bean);
            if (old != null) {
                bean = old;
            }
        }
        return bean;
    }

    public String getAddressConfigValue(String name) {
        return getAddressConfigBean(name).getPriorityValue();
    }

    /** Quote configurations read by the framework, per url name and per socket / packet type. */
    private final ConcurrentHashMap<String, QuotationConfigBean> quotationConfigs = new ConcurrentHashMap<>();

    private QuotationConfigBean quotationConfig(Object type) {
        return type == null ? null : quotationConfigs.get(type.toString());
    }

    public QuotationConfigBean getQuotationConfigBean(String urlName) {
        return urlName == null ? null : quotationConfigs.get(urlName);
    }

    public FunctionBean getFunctionBean(String funcNo, SocketType socketType) {
        QuotationConfigBean bean = quotationConfig(socketType);
        return bean == null ? null : bean.getFunctionBean(funcNo);
    }

    /**
     * The field with this serial number in the table (field, kfield, sfield, hfield) that the url's
     * own configuration holds; null when the url has none.
     */
    public FieldBean getFieldsBean(String urlName, String fieldName, String serno) {
        QuotationConfigBean bean = getQuotationConfigBean(urlName);
        if (bean == null) {
            return null;
        }
        if ("kfield".equals(fieldName)) {
            return bean.getKFieldBean(serno);
        } else if ("sfield".equals(fieldName)) {
            return bean.getSFieldBean(serno);
        } else if ("hfield".equals(fieldName)) {
            return bean.getHFieldBean(serno);
        }
        return bean.getFieldBean(serno);
    }

    public FieldBean getFieldBean(String serno, SocketType socketType) {
        QuotationConfigBean bean = quotationConfig(socketType);
        return bean == null ? null : bean.getFieldBean(serno);
    }

    public FieldBean getFieldBean(String serno, QuotationPacketType packetType) {
        QuotationConfigBean bean = quotationConfig(packetType);
        return bean == null ? null : bean.getFieldBean(serno);
    }

    public FieldBean getKFieldBean(String serno, SocketType socketType) {
        QuotationConfigBean bean = quotationConfig(socketType);
        return bean == null ? null : bean.getKFieldBean(serno);
    }

    public FieldBean getSFieldBean(String serno, SocketType socketType) {
        QuotationConfigBean bean = quotationConfig(socketType);
        return bean == null ? null : bean.getSFieldBean(serno);
    }

    public FieldBean getSFieldBean(String serno, QuotationPacketType packetType) {
        QuotationConfigBean bean = quotationConfig(packetType);
        return bean == null ? null : bean.getSFieldBean(serno);
    }

    public FieldBean getHFieldBean(String serno, SocketType socketType) {
        QuotationConfigBean bean = quotationConfig(socketType);
        return bean == null ? null : bean.getHFieldBean(serno);
    }

    public FieldBean getHFieldBean(String serno, QuotationPacketType packetType) {
        QuotationConfigBean bean = quotationConfig(packetType);
        return bean == null ? null : bean.getHFieldBean(serno);
    }
}

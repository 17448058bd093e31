/*
 * Models the content of the alarm login request as a Simple XML tree with four optional parts:
 * client, account, hs and lt, where lt in turn carries an fcm block. Callers build the nested
 * Client, Account, Hs and Lt objects and pass them to the four-argument constructor or the
 * setters; any part left null is not written. Inside the nested classes, elements without required
 * = false must be non-null when written, because Simple fails on a required element whose value is
 * null. Fcm is never a direct child of content and is only written through Lt.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import com.taltalia.publico.utils.QvTimeZone;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets reading skip elements this class does not declare; the nested classes use
 * the same setting.
 */
@Root(name = "content", strict = false)
public class AlarmLoginReqContent {
    @Element(name = "client", required = false)
    private Client client;
    @Element(name = "account", required = false)
    private Account account;
    @Element(name = "hs", required = false)
    private Hs hs;
    @Element(name = "lt", required = false)
    private Lt lt;

    /**
     * The no-argument constructors throughout exist so Simple can instantiate these classes when
     * reading XML.
     */
    public AlarmLoginReqContent() {
    }

    public Account getAccount() {
        return account;
    }

    public Client getClient() {
        return client;
    }

    public Hs getHs() {
        return hs;
    }

    public Lt getLt() {
        return lt;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setHs(Hs hs) {
        this.hs = hs;
    }

    public void setLt(Lt lt) {
        this.lt = lt;
    }

    /**
     * Takes the four parts as given; any of them may be null, and that part is then omitted from
     * the XML.
     */
    public AlarmLoginReqContent(Client client, Account account, Hs hs, Lt lt) {
        this.client = client;
        this.account = account;
        this.hs = hs;
        this.lt = lt;
    }

    /**
     * Both id and authserver are required, so an Account built with the no-argument constructor
     * and left unset fails when written.
     */
    @Root(name = "account", strict = false)
    public static class Account {
        @Element(name = "id")
        private String id;
        @Element(name = "authserver")
        private String authserver;

        public Account() {
        }

        public String getAuthserver() {
            return authserver;
        }

        public String getId() {
            return id;
        }

        public void setAuthserver(String authserver) {
            this.authserver = authserver;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Account(String id, String authserver) {
            this.id = id;
            this.authserver = authserver;
        }
    }

    /**
     * Only token and timezone are optional; tokenType, type and appid are int, so they are always
     * written, as 0 when never set.
     */
    @Root(name = "client", strict = false)
    public static class Client {
        @Element(name = "id")
        private String id;
        @Element(name = "token", required = false)
        private String token;
        @Element(name = "tokentype")
        private int tokenType;
        @Element(name = "type")
        private int type;
        @Element(name = "oemid")
        private String oemid;
        @Element(name = "appid")
        private int appid;
        @Element(name = "notifylang")
        private String notifylang;
        @Element(name = "timezone", required = false)
        private String timezone;

        public Client() {
        }

        public int getAppid() {
            return appid;
        }

        public String getId() {
            return id;
        }

        public String getNotifylang() {
            return notifylang;
        }

        public String getOemid() {
            return oemid;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getToken() {
            return token;
        }

        public int getTokenType() {
            return tokenType;
        }

        public int getType() {
            return type;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNotifylang(String notifylang) {
            this.notifylang = notifylang;
        }

        public void setOemid(String oemid) {
            this.oemid = oemid;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTokenType(int tokenType) {
            this.tokenType = tokenType;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Unlike the setters, this constructor also fills timezone, so a Client made with the
         * no-argument constructor has no timezone element unless setTimezone is called.
         */
        public Client(String id, String token, int tokenType, int type, String oemid, int appid, String notifylang) {
            this.id = id;
            this.token = token;
            this.tokenType = tokenType;
            this.type = type;
            this.oemid = oemid;
            this.appid = appid;
            this.notifylang = notifylang;
            // Every lowercase gmt in the current zone string is replaced with GMT, so a zone
            // reported as gmt+08:00 is sent as GMT+08:00; text already in upper case passes
            // through unchanged.
            this.timezone = QvTimeZone.getCurrentTimeZone().replace("gmt", "GMT");
        }
    }

    /**
     * Every element here is required, so all five strings must be set before an Lt holding this
     * Fcm is written.
     */
    @Root(name = "fcm", strict = false)
    public static class Fcm {
        @Element(name = "log_sys_id")
        private String logSysId;
        @Element(name = "phone_imei")
        private String phoneImei;
        @Element(name = "account")
        private String account;
        @Element(name = "key")
        private String key;
        @Element(name = "token")
        private String token; //消息推送

        public Fcm() {
        }

        public String getAccount() {
            return account;
        }

        public String getKey() {
            return key;
        }

        public String getLogSysId() {
            return logSysId;
        }

        public String getPhoneImei() {
            return phoneImei;
        }

        public String getToken() {
            return token;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLogSysId(String logSysId) {
            this.logSysId = logSysId;
        }

        public void setPhoneImei(String phoneImei) {
            this.phoneImei = phoneImei;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Fcm(String logSysId, String phoneImei, String account, String key, String token) {
            this.logSysId = logSysId;
            this.phoneImei = phoneImei;
            this.account = account;
            this.key = key;
            this.token = token;
        }
    }

    /**
     * All elements are optional, yet lang, type and servicePort are int and so are always written,
     * as 0 if never set; the string fields are left out when null. id, lang, type, custom and
     * platform take their field names as element names, while serviceIp and servicePort are
     * written as serverip and serverport.
     */
    @Root(name = "hs", strict = false)
    public static class Hs {
        @Element(required = false)
        private String id;
        @Element(required = false)
        private int lang;
        @Element(required = false)
        private int type;
        @Element(required = false)
        private String custom;
        @Element(required = false)
        private String platform;
        @Element(name = "serverip", required = false)
        private String serviceIp;
        @Element(name = "serverport", required = false)
        private int servicePort;

        public Hs() {
        }

        public String getCustom() {
            return custom;
        }

        public String getId() {
            return id;
        }

        public int getLang() {
            return lang;
        }

        public String getPlatform() {
            return platform;
        }

        public String getServiceIp() {
            return serviceIp;
        }

        public int getServicePort() {
            return servicePort;
        }

        public int getType() {
            return type;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setServiceIp(String serviceIp) {
            this.serviceIp = serviceIp;
        }

        public void setServicePort(int servicePort) {
            this.servicePort = servicePort;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Hs(String id, int lang, int type, String custom, String platform, String serviceIp, int servicePort) {
            this.id = id;
            this.lang = lang;
            this.type = type;
            this.custom = custom;
            this.platform = platform;
            this.serviceIp = serviceIp;
            this.servicePort = servicePort;
        }
    }

    /**
     * companyId, cloudSecurity and fcm are all required, so an Lt must have each of them set,
     * including a fully filled Fcm, before it is written.
     */
    @Root(name = "lt", strict = false)
    public static class Lt {
        @Element(name = "company_id")
        private String companyId;
        /**
         * Boxed Integer, so unlike the int fields elsewhere it can be null, which this required
         * element does not allow at write time.
         */
        @Element(name = "cloud_security")
        private Integer cloudSecurity;
        @Element(name = "fcm")
        private Fcm fcm;

        public Lt() {
        }

        public Integer getCloudSecurity() {
            return cloudSecurity;
        }

        public String getCompanyId() {
            return companyId;
        }

        public Fcm getFcm() {
            return fcm;
        }

        public void setCloudSecurity(Integer cloudSecurity) {
            this.cloudSecurity = cloudSecurity;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setFcm(Fcm fcm) {
            this.fcm = fcm;
        }

        public Lt(String companyId, Integer cloudSecurity, Fcm fcm) {
            this.companyId = companyId;
            this.cloudSecurity = cloudSecurity;
            this.fcm = fcm;
        }
    }
}

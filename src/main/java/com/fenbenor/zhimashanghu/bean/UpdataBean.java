/*
 * Wraps the update reply: status and msg at the top level, with the version and download address
 * two levels down under data.user.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * The update check (appUpdate): the newest version of the app and where to get it.
 */
public class UpdataBean {

    /**
     * status is text, not a number, so callers compare it as a String.
     */
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so callers read data, then user, before either field.
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            /**
             * The version is a String, so any newer-than check has to parse it. Plain String
             * comparison puts "1.10" before "1.9", because '1' sorts before '9'.
             */
            private String version;
            private String updateUrl;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getUpdateUrl() {
                return updateUrl;
            }

            public void setUpdateUrl(String updateUrl) {
                this.updateUrl = updateUrl;
            }
        }
    }
}

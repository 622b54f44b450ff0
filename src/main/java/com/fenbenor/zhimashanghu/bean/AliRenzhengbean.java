/*
 * Gson target for the reply: it maps JSON keys to fields by their names, since no annotations
 * rename them. Renaming a field here leaves it unset instead of failing. The nested classes follow
 * the reply's shape, with data holding the two objects alipay_account and pay_password.
 */
package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of merchant_auth: whether an Alipay account is bound (status 1 bound, 2 none) and
 * whether the payment password is set (status 1 set, 2 not set).
 */
public class AliRenzhengbean {

    /**
     * Null when the reply has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Named exactly after the JSON keys; either one stays null if its key is missing.
         */
        private AlipayAccountBean alipay_account;
        private PayPasswordBean pay_password;

        public AlipayAccountBean getAlipay_account() {
            return alipay_account;
        }

        public void setAlipay_account(AlipayAccountBean alipay_account) {
            this.alipay_account = alipay_account;
        }

        public PayPasswordBean getPay_password() {
            return pay_password;
        }

        public void setPay_password(PayPasswordBean pay_password) {
            this.pay_password = pay_password;
        }

        public static class AlipayAccountBean {

            /**
             * A missing status keeps the int default 0, which is neither 1 nor 2.
             */
            private int status;
            /**
             * Held as text exactly as parsed; this class does no checks on it.
             */
            private String data;
            private String name;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class PayPasswordBean {

            /**
             * Also 0 when the key is absent, which differs from both 1 and 2.
             */
            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}

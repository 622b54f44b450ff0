package com.fenbenor.zhimashanghu.bean;

/**
 * Reply of qrHbfq: the instalment QR code content and, at the top level, when it expires.
 */
public class StagesCodeBean {

    private String timeout_express;
    private DataBean data;

    public String getTimeout_express() {
        return timeout_express;
    }

    public void setTimeout_express(String timeout_express) {
        this.timeout_express = timeout_express;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String code_url;

        public String getCode_url() {
            return code_url;
        }

        public void setCode_url(String code_url) {
            this.code_url = code_url;
        }
    }
}

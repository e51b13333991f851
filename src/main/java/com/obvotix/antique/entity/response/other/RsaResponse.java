/*
 * Wraps the key data for password login in the common response, holding the key and its pair id
 * side by side as strings.
 */
package com.obvotix.antique.entity.response.other;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * The RSA public key (publickey) for the password login, with its key pair id.
 */
public class RsaResponse extends CommResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String keyPairId;
        /**
         * The field is spelled publickey, so its accessors are getPublickey and setPublickey;
         * renaming the field changes the bean property name.
         */
        private String publickey;

        public String getKeyPairId() {
            return keyPairId;
        }

        public void setKeyPairId(String keyPairId) {
            this.keyPairId = keyPairId;
        }

        public String getPublickey() {
            return publickey;
        }

        public void setPublickey(String publickey) {
            this.publickey = publickey;
        }
    }
}

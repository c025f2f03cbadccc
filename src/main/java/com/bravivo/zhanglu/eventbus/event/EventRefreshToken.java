/*
 * Holds one TokenModel passed in at construction. setTokenModel can replace it, and getTokenModel
 * returns the stored reference unchanged.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.TokenModel;

public class EventRefreshToken {
    private TokenModel tokenModel;

    public EventRefreshToken(TokenModel tokenModel) {
        this.tokenModel = tokenModel;
    }

    public TokenModel getTokenModel() {
        return tokenModel;
    }

    public void setTokenModel(TokenModel tokenModel) {
        this.tokenModel = tokenModel;
    }
}

package com.pridalio.android.paycologin;

/**
 * SDK 가 붙는 PAYCO 서버 환경.
 */
public enum EnvType {
    REAL
}

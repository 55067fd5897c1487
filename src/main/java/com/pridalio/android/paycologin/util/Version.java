package com.pridalio.android.paycologin.util;

import com.pridalio.android.paycologin.EnvType;

/**
 * 로그인 페이지에 전달하는 SDK 버전.
 */
public class Version {

    /**
     * 운영(REAL) 외의 환경이면 버전 뒤에 환경 이름을 붙인다.
     */
    public static String makeVersionAppendingByEnvType(String version, EnvType envType) {
        return envType == EnvType.REAL ? version : version + "-" + envType.name().toLowerCase();
    }
}

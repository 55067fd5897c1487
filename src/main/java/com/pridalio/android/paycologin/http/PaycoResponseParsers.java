package com.pridalio.android.paycologin.http;

import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.user.PaycoMemberProfile;
import com.pridalio.android.paycologin.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link PaycoResponseParsers} is a parser that parses the Response of PAYCO Service API.
 */
public class PaycoResponseParsers {
    /**
     * The parser that parses the member profile.
     */
    public static class MemberProfileParser implements JsonParsable<PaycoMemberProfile> {
        private static final String TAG = "MemberProfileParser";

        @Override
        public PaycoMemberProfile getParsedData(JSONObject param) {
            ArrayList<String> keys = new ArrayList<String>(Arrays.asList("idNo", "email",
                    "maskedEmail", "mobile", "maskedMobile", "name", "genderCode", "birthdayMMdd", "ageGroup"));

            try {
                JSONObject member = param.getJSONObject("member");
                Map<String, Object> extra = JsonUtils.toMap(member);

                PaycoMemberProfile.Builder builder = new PaycoMemberProfile.Builder(
                        member.optString("idNo")).setAgreedFields(new HashSet<>(extra.keySet()))
                        .setEmail(JsonUtils.optString(member, "email"))
                        .setMaskedEmail(JsonUtils.optString(member, "maskedEmail"))
                        .setMobile(JsonUtils.optString(member, "mobile"))
                        .setMaskedMobile(JsonUtils.optString(member, "maskedMobile"))
                        .setName(JsonUtils.optString(member, "name"))
                        .setGenderCode(JsonUtils.optString(member, "genderCode"))
                        .setBirthday(JsonUtils.optString(member, "birthdayMMdd"))
                        .setAgeGroup(JsonUtils.optString(member, "ageGroup"));

                for(String key: keys) {
                    extra.remove(key);
                }

                builder.setExtraData(extra);

                return builder.build();
            } catch (JSONException e) {
                Logger.e(TAG, e.getLocalizedMessage());
            }

            return null;
        }
    }
}

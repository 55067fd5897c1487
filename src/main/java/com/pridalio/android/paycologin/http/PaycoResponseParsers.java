/*
 * Turns a member-profile reply into a PaycoMemberProfile by reading its nested "member" object.
 * Nine known fields go to their own builder setters, every key present counts as an agreed field,
 * and any keys outside the known set are kept as extra data. A missing or malformed "member"
 * object yields null rather than an exception.
 */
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
            // These known field names are removed from the extra map after the builder is filled,
            // leaving only unrecognised keys.
            ArrayList<String> keys = new ArrayList<String>(Arrays.asList(PaycoMemberProfile.ID_NO, PaycoMemberProfile.EMAIL,
                    PaycoMemberProfile.MASKED_EMAIL, PaycoMemberProfile.MOBILE, PaycoMemberProfile.MASKED_MOBILE,
                    PaycoMemberProfile.NAME, PaycoMemberProfile.GENDER_CODE, PaycoMemberProfile.BIRTHDAY, PaycoMemberProfile.AGE_GROUP));

            try {
                // getJSONObject throws JSONException when "member" is absent or is not an object,
                // which sends control to the catch below.
                JSONObject member = param.getJSONObject("member");
                Map<String, Object> extra = JsonUtils.toMap(member);

                // The agreed-field set is a separate copy taken before the removal, so it keeps
                // every key of member; for a member with ID_NO, EMAIL and a key x, the agreed
                // fields hold all three while extra ends up with only x.
                PaycoMemberProfile.Builder builder = new PaycoMemberProfile.Builder(
                        member.optString(PaycoMemberProfile.ID_NO)).setAgreedFields(new HashSet<>(extra.keySet()))
                        .setEmail(JsonUtils.optString(member, PaycoMemberProfile.EMAIL))
                        .setMaskedEmail(JsonUtils.optString(member, PaycoMemberProfile.MASKED_EMAIL))
                        .setMobile(JsonUtils.optString(member, PaycoMemberProfile.MOBILE))
                        .setMaskedMobile(JsonUtils.optString(member, PaycoMemberProfile.MASKED_MOBILE))
                        .setName(JsonUtils.optString(member, PaycoMemberProfile.NAME))
                        .setGenderCode(JsonUtils.optString(member, PaycoMemberProfile.GENDER_CODE))
                        .setBirthday(JsonUtils.optString(member, PaycoMemberProfile.BIRTHDAY))
                        .setAgeGroup(JsonUtils.optString(member, PaycoMemberProfile.AGE_GROUP));

                for(String key: keys) {
                    extra.remove(key);
                }

                builder.setExtraData(extra);

                return builder.build();
            } catch (JSONException e) {
                Logger.e(TAG, e.getLocalizedMessage());
            }

            // Reached only after a JSONException, so callers must expect null.
            return null;
        }
    }
}

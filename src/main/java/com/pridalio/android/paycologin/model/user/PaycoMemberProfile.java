/*
 * A member profile built through the nested Builder: callers set any of the profile strings, an
 * extra-data map and a set of agreed field names. build then passes them into the profile after
 * checking the id number. The profile has only getters, but the map and set are the same
 * references the Builder held. The public key constants label the lines of toString.
 * isNeedsAgreement uses the agreed-field set to decide whether a field still needs the user's
 * consent.
 */
package com.pridalio.android.paycologin.model.user;

import com.pridalio.android.paycologin.util.Validate;

import java.util.Map;
import java.util.Set;

public class PaycoMemberProfile {

    /**
     * These key names serve as the labels in toString output.
     */
    public static final String  ID_NO           = "idNo";
    public static final String  EMAIL           = "email";
    public static final String  MASKED_EMAIL    = "maskedEmail";
    public static final String  MOBILE          = "mobile";
    public static final String  MASKED_MOBILE   = "maskedMobile";
    public static final String  NAME            = "name";
    public static final String  GENDER_CODE     = "genderCode";
    public static final String  BIRTHDAY        = "birthdayMMdd";
    public static final String  AGE_GROUP       = "ageGroup";

    private String mIdNo;
    private String mEmail;
    private String mMaskedEmail;
    private String mMobile;
    private String mMaskedMobile;
    private String mName;
    private String mGenderCode;
    private String mBirthday;
    private String mAgeGroup;
    /**
     * Both stay null when the Builder never set them, so getExtraData can return null.
     */
    private Map<String, Object> mExtraData;
    private Set<String> mAgreedFields;

    private PaycoMemberProfile(Builder builder){
        mIdNo = builder.mIdNo;
        mEmail = builder.mEmail;
        mMaskedEmail = builder.mMaskedEmail;
        mMobile = builder.mMobile;
        mMaskedMobile = builder.mMaskedMobile;
        mName = builder.mName;
        mGenderCode = builder.mGenderCode;
        mBirthday = builder.mBirthday;
        mAgeGroup = builder.mAgeGroup;
        mExtraData = builder.mExtraData;
        mAgreedFields = builder.mAgreedFields;
    }

    public String getIdNo(){
        return mIdNo;
    }

    public String getEmail(){
        return mEmail;
    }
    public String getMaskedEmail(){
        return mMaskedEmail;
    }

    public String getMobile(){
        return mMobile;
    }
    public String getMaskedMobile(){
        return mMaskedMobile;
    }

    public String getName(){
        return mName;
    }

    public String getGenderCode(){
        return mGenderCode;
    }

    public String getBirthday(){
        return mBirthday;
    }

    public String getAgeGroup(){
        return mAgeGroup;
    }

    public Map<String, Object> getExtraData() {
        return mExtraData;
    }

    /**
     * Returns true when the field is absent from the agreed set, and also when no set was given at
     * all. For example, with agreed fields {email, name}, isNeedsAgreement("mobile") is true and
     * isNeedsAgreement("email") is false. With a null set, every field, including "email", is
     * reported as needing agreement.
     */
    public boolean isNeedsAgreement(String field) {
        if (mAgreedFields != null){
            return !mAgreedFields.contains(field);
        }
        return true;
    }

    @Override
    public String toString() {

        // Each field prints as "label: value" on its own line, and nulls print as the word null.
        // The map and the set follow after separator lines, in their own toString form.
        return ID_NO + ": " + mIdNo + "\n" +
                EMAIL + ": " + mEmail + "\n" +
                MASKED_EMAIL + ": " + mMaskedEmail + "\n" +
                MOBILE + ": " + mMobile + "\n" +
                MASKED_MOBILE + ": " + mMaskedMobile + "\n" +
                NAME + ": " + mName + "\n" +
                GENDER_CODE + ": " + mGenderCode + "\n" +
                BIRTHDAY + ": " + mBirthday + "\n" +
                AGE_GROUP + ": " + mAgeGroup +
                "\n----------------------------\n" +
                "extra Data: " + mExtraData +
                "\n----------------------------\n" +
                "agreed Fields: " + mAgreedFields;
    }

    public static class Builder {
        private String mIdNo;
        private String mEmail;
        private String mMaskedEmail;
        private String mMobile;
        private String mMaskedMobile;
        private String mName;
        private String mGenderCode;
        private String mBirthday;
        private String mAgeGroup;
        private Map<String, Object> mExtraData;
        private Set<String> mAgreedFields;

        /**
         * idNo is the only value required up front. Every other field stays null unless its setter
         * is called, and each setter returns this so calls can be chained.
         */
        public Builder(String idNo) {
            mIdNo = idNo;
        }

        public Builder setAgreedFields(Set<String> agreedFields) {
            mAgreedFields = agreedFields;
            return this;
        }

        public Builder setEmail(String email) {
            mEmail = email;
            return this;
        }

        public Builder setMaskedEmail(String maskedEmail) {
            mMaskedEmail = maskedEmail;

            return this;
        }

        public Builder setMobile(String mobile) {
            mMobile = mobile;
            return this;
        }

        public Builder setMaskedMobile(String maskedMobile) {
            mMaskedMobile = maskedMobile;
            return this;
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setGenderCode(String genderCode) {
            mGenderCode = genderCode;
            return this;
        }

        public Builder setBirthday(String birthdayMmdd) {
            mBirthday = birthdayMmdd;
            return this;
        }

        public Builder setAgeGroup(String ageGroup) {
            mAgeGroup = ageGroup;
            return this;
        }

        public Builder setExtraData(Map<String, Object> extraData) {
            mExtraData = extraData;
            return this;
        }

        public PaycoMemberProfile build() {
            // The check happens only here, so a Builder may hold a null or empty idNo until build
            // is called. build passes idNo and this message to Validate.notNullOrEmpty before
            // creating the profile.
            Validate.notNullOrEmpty(mIdNo, "IdNo can not be null or empty.");
            return new PaycoMemberProfile(this);
        }
    }
}

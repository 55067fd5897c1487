/*
 * Shows a three-level job category picker popup. The user drills from large to middle to small
 * categories and can select up to five small categories, which appear as tags. It requests the
 * category XML through NetworkManager and parses it into a JobBVo, JobMVo, JobSVo tree; the raw
 * job resource is parsed instead when the response is empty, fails, or cannot be parsed. Tapping a
 * row builds the next level's rows from that tree and swaps which of the three panels is visible,
 * and small-category rows take their check state from the working selection passed in through the
 * intent. Checking, tag taps and reset all edit that one working list and rebuild the tags from
 * it; save copies it into HopeJobSearchManager, while cancel compares it with the manager's list
 * and asks before discarding changes.
 */
package com.jallatix.android.app.calendar.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.manager.HopeJobSearchManager;
import com.jallatix.android.app.calendar.common.network.NetworkManager;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.vo.HopeJobSearchVo;
import com.jallatix.android.app.calendar.vo.HopeJobVo;
import com.jallatix.android.app.calendar.vo.JobBVo;
import com.jallatix.android.app.calendar.vo.JobMVo;
import com.jallatix.android.app.calendar.vo.JobSVo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Acts as its own click listener for the header layouts and buttons, and as the network callback
 * for the single category request; the three inner adapters read and write this activity's lists
 * directly.
 */
public class HopeJobSelectPopupActivity  extends BaseActivity implements View.OnClickListener, NetworkManager.OnRequestResponse {

    /**
     * Full category tree parsed from the XML, filled only by processHopeJobList and searched by
     * code on every large or middle row tap, so those taps do nothing until parsing has finished.
     */
    private ArrayList<JobBVo> jobBArrayList = new ArrayList<>();

    /**
     * Display rows for the large list, one per JobBVo and built in the same order, so a list
     * position maps to the same category in both lists.
     */
    private ArrayList<HopeJobVo> hopeJobBArrayList = new ArrayList<>();
    /**
     * Rows for the middle list of the large category last tapped; a new list replaces it on each
     * tap, and the same reference is handed to the middle adapter.
     */
    private ArrayList<HopeJobVo> hopeJobMArrayList = new ArrayList<>();

    /**
     * Must be present in the intent, because changeTagContainer reads its size during initView
     * without a null check. Every selection change goes through this list, and each tag position
     * equals an index in it.
     */
    private ArrayList<HopeJobSearchVo> mTempHopeJobSearchList; // 전달받은 희망직무 목록
    /**
     * Small-category rows for the middle category last tapped, each with a check flag; rows
     * checked by the user are the same objects that get added to the working selection.
     */
    private ArrayList<HopeJobSearchVo> mHopeJobSArrayList = new ArrayList<>();

    /**
     * Its tags are rebuilt only from the working selection's names, in list order.
     */
    private TagContainerLayout hope_job_select_tagcontainer;	        //선택하신 항목

    private LinearLayout ll_cancel;
    private LinearLayout ll_hope_job_b_list;
    private LinearLayout ll_hope_job_m_list;
    private LinearLayout ll_hope_job_s_list;

    private LinearLayout ll_hope_job_mm_list;       // 중분류 헤더부분 layout
    private LinearLayout ll_hope_job_ss_list;       // 소분류 헤더부분 layout

    private TextView tv_hope_job_b;
    private TextView tv_hope_job_bb;
    private TextView tv_hope_job_m;
    private TextView tv_hope_job_select_reset;

    private Button btn_cancel;
    private Button btn_hope_job_select_save;
    private Button btn_hope_job_select_cancel;

    private ListView lv_hope_job_b_list;
    private HopeJobBListAdapter hopeJobBListAdapter;

    private ListView lv_hope_job_m_list;
    private HopeJobMListAdapter hopeJobMListAdapter;

    private ListView lv_hope_job_s_list;
    private HopeJobSListAdapter hopeJobSListAdapter;

    /**
     * Created in init with this activity as the target of OnRequestSuccess and OnRequestFail.
     */
    private NetworkManager m_NetworkManager;


    /**
     * The order matters here: init reads the selection that initView's changeTagContainer call
     * needs, and initView creates the adapters that the request's callback fills, so the request
     * is sent last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hope_job_select_popup);

        init();
        initView();
        reqHopeJobList();
    }

    private void init() {
        // m_Context and m_CustomProgressDialog are inherited from BaseActivity.
        m_NetworkManager = new NetworkManager(m_Context, m_CustomProgressDialog, this);

        // Unchecked cast of the serialized extra; the list received here is edited in place for
        // the whole life of the popup.
        mTempHopeJobSearchList = (ArrayList<HopeJobSearchVo>) getIntent().getSerializableExtra("hopeJobSearchList");
    }

    private void initView() {

        ll_cancel = (LinearLayout) findViewById(R.id.ll_cancel);

        ll_hope_job_b_list = (LinearLayout) findViewById(R.id.ll_hope_job_b_list);
        ll_hope_job_m_list = (LinearLayout) findViewById(R.id.ll_hope_job_m_list);
        ll_hope_job_s_list = (LinearLayout) findViewById(R.id.ll_hope_job_s_list);

        ll_hope_job_mm_list = (LinearLayout) findViewById(R.id.ll_hope_job_mm_list);
        ll_hope_job_ss_list = (LinearLayout) findViewById(R.id.ll_hope_job_ss_list);

        // The popup always starts on the large-category panel.
        ll_hope_job_b_list.setVisibility(View.VISIBLE);
        ll_hope_job_m_list.setVisibility(View.GONE);
        ll_hope_job_s_list.setVisibility(View.GONE);

        ll_cancel.setOnClickListener(this);

        // In onClick, both the middle panel itself and its header return to the large list.
        ll_hope_job_m_list.setOnClickListener(this);
        ll_hope_job_mm_list.setOnClickListener(this);
        ll_hope_job_ss_list.setOnClickListener(this);

        tv_hope_job_b = (TextView) findViewById(R.id.tv_hope_job_b);
        tv_hope_job_bb = (TextView) findViewById(R.id.tv_hope_job_bb);
        tv_hope_job_m = (TextView) findViewById(R.id.tv_hope_job_m);

        tv_hope_job_select_reset = (TextView) findViewById(R.id.tv_hope_job_select_reset);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_hope_job_select_save = (Button) findViewById(R.id.btn_hope_job_select_save);
        btn_hope_job_select_cancel = (Button) findViewById(R.id.btn_hope_job_select_cancel);

        btn_cancel.setOnClickListener(this);
        tv_hope_job_select_reset.setOnClickListener(this);
        btn_hope_job_select_save.setOnClickListener(this);
        btn_hope_job_select_cancel.setOnClickListener(this);

        //=========================================================================================

        lv_hope_job_b_list = (ListView) findViewById(R.id.lv_hope_job_b_list);
        hopeJobBListAdapter = new HopeJobBListAdapter(m_Context);
        lv_hope_job_b_list.setAdapter(hopeJobBListAdapter);

        // Looks up the tapped row's code in the tree, builds middle rows from that JobBVo's
        // children, and switches to the middle panel; if no code matches, nothing changes.
        lv_hope_job_b_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The position indexes hopeJobBArrayList, whose rows are in the same order as
                // jobBArrayList.
                String selectedCd = hopeJobBArrayList.get(position).getCd();

                // get Job M
                for(int i = 0 ; i < jobBArrayList.size() ; i++)
                {
                    if(jobBArrayList.get(i).getCd().equals(selectedCd))
                    {
                        ll_hope_job_b_list.setVisibility(View.GONE);
                        ll_hope_job_m_list.setVisibility(View.VISIBLE);
                        ll_hope_job_s_list.setVisibility(View.GONE);

                        tv_hope_job_b.setText(jobBArrayList.get(i).getCd_nm());
                        tv_hope_job_bb.setText(jobBArrayList.get(i).getCd_nm());

                        // A fresh list replaces the previous category's rows before the adapter is
                        // pointed at it.
                        hopeJobMArrayList = new ArrayList<HopeJobVo>();

                        ArrayList<JobMVo> jobMVos = new ArrayList<JobMVo>();

                        jobMVos = jobBArrayList.get(i).getJobMList();

                        for(int j = 0 ; j < jobMVos.size() ; j++)
                        {
                            HopeJobVo hopeJobVo = new HopeJobVo();
                            // The total name is left empty for the rows built here; only code,
                            // name, count and sort are copied from the tree.
                            hopeJobVo.setTotal_cd_nm("");
                            hopeJobVo.setCd(jobMVos.get(j).getCd());
                            hopeJobVo.setCd_nm(jobMVos.get(j).getCd_nm());
                            hopeJobVo.setCnt(jobMVos.get(j).getCnt());
                            hopeJobVo.setSort(jobMVos.get(j).getSort());
                            hopeJobMArrayList.add(hopeJobVo);
                        }

                        hopeJobMListAdapter.setHopeJobMList(hopeJobMArrayList);
                        hopeJobMListAdapter.notifyDataSetChanged();

                        break;
                    }
                }
            }
        });

        //=========================================================================================

        lv_hope_job_m_list = (ListView) findViewById(R.id.lv_hope_job_m_list);
        hopeJobMListAdapter = new HopeJobMListAdapter(m_Context);
        lv_hope_job_m_list.setAdapter(hopeJobMListAdapter);

        // Searches every large category's children for the tapped middle code, because the tree is
        // not indexed by middle code. The break only leaves the inner loop, so the outer loop
        // keeps scanning the remaining large categories.
        lv_hope_job_m_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                String selectedCd = hopeJobMArrayList.get(position).getCd();

                // get Job S
                for(int i = 0 ; i < jobBArrayList.size() ; i++)
                {
                    ArrayList<JobMVo> jobMVos = new ArrayList<JobMVo>();

                    jobMVos = jobBArrayList.get(i).getJobMList();

                    for(int j = 0 ; j < jobMVos.size() ; j++)
                    {
                        if(jobMVos.get(j).getCd().equals(selectedCd))
                        {
                            ll_hope_job_b_list.setVisibility(View.GONE);
                            ll_hope_job_m_list.setVisibility(View.GONE);
                            ll_hope_job_s_list.setVisibility(View.VISIBLE);

                            // Sets the label for the chosen middle category.
                            tv_hope_job_m.setText(jobMVos.get(j).getCd_nm());

                            // A new row list is built, so row objects from a previously opened
                            // middle category are no longer shown.
                            mHopeJobSArrayList = new ArrayList<HopeJobSearchVo>();

                            ArrayList<JobSVo> jobSVos = new ArrayList<JobSVo>();

                            jobSVos = jobMVos.get(j).getJobSList();

                            for(int k = 0 ; k < jobSVos.size() ; k++)
                            {
                                HopeJobSearchVo hopeJobSearchVo = new HopeJobSearchVo();
                                hopeJobSearchVo.setTotal_cd_nm("");
                                hopeJobSearchVo.setCd(jobSVos.get(k).getCd());
                                hopeJobSearchVo.setCd_nm(jobSVos.get(k).getCd_nm());
                                // Each row starts unchecked and becomes checked if any
                                // working-selection entry has the same code. Example: the
                                // selection holds code X, and the newly built row for X is checked
                                // even though it is a different object.
                                hopeJobSearchVo.setChecked(false);

                                for(int m = 0 ; m < mTempHopeJobSearchList.size() ; m++)
                                {
                                    if(mTempHopeJobSearchList.get(m).getCd().equals(jobSVos.get(k).getCd()))
                                    {
                                        hopeJobSearchVo.setChecked(true);
                                    }
                                }

                                mHopeJobSArrayList.add(hopeJobSearchVo);
                            }

                            hopeJobSListAdapter.setHopeJobSList(mHopeJobSArrayList);
                            hopeJobSListAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }


            }
        });

        //=========================================================================================

        lv_hope_job_s_list = (ListView) findViewById(R.id.lv_hope_job_s_list);
        hopeJobSListAdapter = new HopeJobSListAdapter(m_Context);
        lv_hope_job_s_list.setAdapter(hopeJobSListAdapter);

        // Toggling and the five-item limit are handled by the adapter.
        lv_hope_job_s_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                hopeJobSListAdapter.checkedConfirm(position);

            }
        });

        //=========================================================================================

        hope_job_select_tagcontainer = (TagContainerLayout) findViewById(R.id.hope_job_select_tagcontainer);
        // All four colours are made transparent, so only the tag text styling from the layout
        // shows.
        hope_job_select_tagcontainer.setBackgroundColor(ContextCompat.getColor(m_Context, R.color.color_transparent));
        hope_job_select_tagcontainer.setBorderColor(ContextCompat.getColor(m_Context, R.color.color_transparent));
        hope_job_select_tagcontainer.setTagBackgroundColor(ContextCompat.getColor(m_Context, R.color.color_transparent));
        hope_job_select_tagcontainer.setTagBorderColor(ContextCompat.getColor(m_Context, R.color.color_transparent));

        // Tag positions match indices in mTempHopeJobSearchList, because changeTagContainer adds
        // tags in that list's order.
        hope_job_select_tagcontainer.setOnTagClickListener(new TagView.OnTagClickListener() {

            @Override
            public void onTagClick(int position, String text) {
                Dlog.i("onTagClick position :: " + position);
                // The code is read before removal because removeCheckTag needs it to uncheck the
                // matching row in the visible small list.
                String tagCd = mTempHopeJobSearchList.get(position).getCd();

                mTempHopeJobSearchList.remove(position);
                hopeJobSListAdapter.removeCheckTag(tagCd);
            }

            // Long click, drag and cross click are required by the listener interface and do
            // nothing here.
            @Override
            public void onTagLongClick(final int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        // Shows the tags of the passed-in selection before the category data arrives.
        changeTagContainer();

    }

    private void reqHopeJobList() {
        // Both callbacks check this same request code to route the answer to processHopeJobList.
        m_NetworkManager.requestGetJobCateOccu(1054, "https://m.jobs.example/api/xml/JOB-JOBCATE_OCCU.xml");
    }

    /**
     * Parses category XML into jobBArrayList and fills the large list. A non-empty result is
     * parsed as the response, and an empty string reads the raw job resource. On any exception
     * with a non-empty result, it clears the partly built tree and calls itself with an empty
     * string, so the recursion is at most one level deep.
     */
    private void processHopeJobList(String result) {

        InputStream in_s = null;
        try {


            // 응답이 비어 있으면 내장된 직무 XML 사용
            if(result.length() > 0)
            {
                // The string is encoded to EUC-KR bytes, and the reader below decodes with the
                // same charset, so the text round-trips into the parser unchanged.
                in_s = new ByteArrayInputStream(result.getBytes("EUC-KR"));
            }
            else
            {
                in_s = getResources().openRawResource(R.raw.job);
            }

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(new InputStreamReader(in_s,"EUC-KR"));
            int parserEvent = parser.getEventType();

            String tag_name;
            JobBVo jobBVo = null;
            JobMVo jobMVo = null;
            JobSVo jobSVo = null;

            // These lists gather children until their parent's closing tag. The END_TAG handling
            // relies on the JOB_B, JOB_M, JOB_S nesting.
            ArrayList<JobMVo> jobMArrayList = new ArrayList<JobMVo>();
            ArrayList<JobSVo> jobSArrayList = new ArrayList<JobSVo>();

            while (parserEvent != XmlPullParser.END_DOCUMENT) {

                switch (parserEvent) {

                    case XmlPullParser.START_DOCUMENT:

                        break;

                    case XmlPullParser.START_TAG:

                        tag_name = parser.getName();

                        // For each of the three tags only cd, cd_nm, sort and cnt are copied, and
                        // any other attribute is ignored; a new object is started at every opening
                        // tag.
                        if(tag_name.equals("JOB_B")) {

                            jobBVo = new JobBVo();

                            for(int i=0 ; i < parser.getAttributeCount() ; i++ ) {
                                String attName = parser.getAttributeName(i);
                                String attValue = parser.getAttributeValue(i);

                                if(attName.equals("cd")) {
                                    jobBVo.setCd(attValue);
                                }
                                if(attName.equals("cd_nm")) {
                                    jobBVo.setCd_nm(attValue);
                                }
                                if(attName.equals("sort")) {
                                    jobBVo.setSort(attValue);
                                }
                                if(attName.equals("cnt")) {
                                    jobBVo.setCnt(attValue);
                                }
                            }

                        }

                        if(tag_name.equals("JOB_M")) {

                            jobMVo = new JobMVo();

                            for(int i=0 ; i < parser.getAttributeCount() ; i++ ) {
                                String attName = parser.getAttributeName(i);
                                String attValue = parser.getAttributeValue(i);

                                if(attName.equals("cd")) {
                                    jobMVo.setCd(attValue);
                                }
                                if(attName.equals("cd_nm")) {
                                    jobMVo.setCd_nm(attValue);
                                }
                                if(attName.equals("sort")) {
                                    jobMVo.setSort(attValue);
                                }
                                if(attName.equals("cnt")) {
                                    jobMVo.setCnt(attValue);
                                }
                            }

                        }

                        if(tag_name.equals("JOB_S")) {

                            jobSVo = new JobSVo();

                            for(int i=0 ; i < parser.getAttributeCount() ; i++ ) {
                                String attName = parser.getAttributeName(i);
                                String attValue = parser.getAttributeValue(i);

                                if(attName.equals("cd")) {
                                    jobSVo.setCd(attValue);
                                }
                                if(attName.equals("cd_nm")) {
                                    jobSVo.setCd_nm(attValue);
                                }
                                if(attName.equals("sort")) {
                                    jobSVo.setSort(attValue);
                                }
                                if(attName.equals("cnt")) {
                                    jobSVo.setCnt(attValue);
                                }
                            }

                        }

                        break;

                    case XmlPullParser.TEXT:

                        parser.getText();
                        break;

                    // Closing tags attach the gathered children and start fresh lists. Example: a
                    // JOB_B with two JOB_M holding 3 and 2 JOB_S. The first JOB_M end attaches 3
                    // items and resets, the second attaches 2, and the JOB_B end attaches both
                    // JOB_M to the B and adds it to jobBArrayList.
                    case XmlPullParser.END_TAG:

                        tag_name = parser.getName();

                        if(tag_name.equals("JOB_B")) {

                            jobBVo.setJobMList(jobMArrayList);
                            jobBArrayList.add(jobBVo);
                            jobMArrayList = new ArrayList<JobMVo>();
                        }

                        if(tag_name.equals("JOB_M")) {

                            jobMVo.setJobSList(jobSArrayList);
                            jobMArrayList.add(jobMVo);
                            // Without this reset the next JOB_M would share and append to the same
                            // child list.
                            jobSArrayList = new ArrayList<JobSVo>();
                        }

                        if(tag_name.equals("JOB_S")) {
                            jobSArrayList.add(jobSVo);
                        }

                        break;
                }
                // Advances to the next event; the loop ends at END_DOCUMENT.
                parserEvent = parser.next();
            }

            // The flattened rows are built only after the whole document has parsed, so an
            // exception earlier leaves hopeJobBArrayList untouched.
            if(jobBArrayList != null && jobBArrayList.size() > 0)
            {
                for(int i = 0 ; i < jobBArrayList.size() ; i++)
                {
                    HopeJobVo hopeJobVo = new HopeJobVo();
                    hopeJobVo.setTotal_cd_nm("");
                    hopeJobVo.setCd(jobBArrayList.get(i).getCd());
                    hopeJobVo.setCd_nm(jobBArrayList.get(i).getCd_nm());
                    hopeJobVo.setSort(jobBArrayList.get(i).getSort());
                    hopeJobVo.setCnt(jobBArrayList.get(i).getCnt());
                    hopeJobBArrayList.add(hopeJobVo);
                }

                hopeJobBListAdapter.setHopeJobBList(hopeJobBArrayList);
                hopeJobBListAdapter.notifyDataSetChanged();

            }

        } catch (Exception e) {
            // Encoding, parse and null-pointer errors all arrive here alike.
            e.printStackTrace();
            // 응답을 읽지 못하면 내장된 직무 XML 사용
            if (result.length() > 0) {
                jobBArrayList.clear();
                processHopeJobList("");
            }
        } finally {
            // 다 읽었거나 실패해도 XML 스트림은 닫는다
            try {
                // Runs for both the response stream and the raw resource, on success or failure.
                if (in_s != null) in_s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Rebuilds the whole tag row from the working selection's names in list order, and is called
     * after each selection change so tag indices and list indices stay aligned; an empty list
     * clears all tags.
     */
    private void changeTagContainer() {

        ArrayList<String> tags = new ArrayList<>();
        for(int i = 0 ; i < mTempHopeJobSearchList.size() ; i++)
        {
            tags.add(mTempHopeJobSearchList.get(i).getCd_nm());
        }

        hope_job_select_tagcontainer.setTags(tags);
    }

    /**
     * Compares codes as sorted lists, so order is ignored but duplicates count. Example: stored
     * [B, A] and working [A, B] both sort to [A, B] and return true, while stored [A] against
     * working [A, C] returns false at the size check.
     */
    private boolean checkEqualList() {
        ArrayList<HopeJobSearchVo> mPrevJobSearchList = HopeJobSearchManager.getInstance().getArray();

        ArrayList<String> mPrevHopeList = new ArrayList<>();
        ArrayList<String> mTempHopeList = new ArrayList<>();

        for(int i = 0 ; i < mPrevJobSearchList.size() ; i++)
        {
            mPrevHopeList.add(mPrevJobSearchList.get(i).getCd());
        }

        for(int i = 0 ; i < mTempHopeJobSearchList.size() ; i++)
        {
            mTempHopeList.add(mTempHopeJobSearchList.get(i).getCd());
        }

        if(mPrevHopeList.size() != mTempHopeList.size())
            return false;

        Collections.sort(mPrevHopeList);
        Collections.sort(mTempHopeList);

        return mPrevHopeList.equals(mTempHopeList);
    }

    /**
     * Replaces the manager's stored selection with the working list's items in order. It then
     * returns RESULT_OK with an intent that carries no extras, so the selection reaches the caller
     * only through the manager.
     */
    private void saveHopeJobSelect() {

        HopeJobSearchManager.getInstance().clearArray();

        for(int i = 0 ; i < mTempHopeJobSearchList.size() ; i++)
        {
            HopeJobSearchVo temp = mTempHopeJobSearchList.get(i);
            HopeJobSearchManager.getInstance().addToArray(temp);
        }

        Intent intentResult = new Intent();
        setResult(RESULT_OK, intentResult);
        finishPopup();
    }

    /**
     * Empties the working lists and the tags before closing; save, the cancel button and the
     * dialog's negative button all end here.
     */
    private void finishPopup() {
        mHopeJobSArrayList.clear();
        mTempHopeJobSearchList.clear();
        hope_job_select_tagcontainer.removeAllTags();
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Closes without asking when the working codes equal the stored ones; otherwise it
            // offers to save. The dialog ignores back and outside touches, so one of its two
            // buttons must be chosen.
            case R.id.ll_cancel:
            case R.id.btn_cancel:

                if(checkEqualList()) {
                    finishPopup();
                } else {
                    AlertDialog confirmDialog = new AlertDialog.Builder(m_Context)
                            .setTitle("알림")
                            .setMessage("변경된 정보가 있습니다. 저장하시겠습니까?")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // Confirming saves exactly as the save button does.
                                    saveHopeJobSelect();
                                }
                            })
                            .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                    finishPopup();
                                }
                            })
                            .create();
                    confirmDialog.setCancelable(false);
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.show();
                }

                break;

            // This button closes without comparing or asking, dropping any edits.
            case R.id.btn_hope_job_select_cancel:

                finishPopup();

                break;
            case R.id.btn_hope_job_select_save:

                saveHopeJobSelect();
                break;
            // Returns to the large list; the middle adapter keeps its rows until another large row
            // is tapped.
            case R.id.ll_hope_job_mm_list:
            case R.id.ll_hope_job_m_list:

                ll_hope_job_b_list.setVisibility(View.VISIBLE);
                ll_hope_job_m_list.setVisibility(View.GONE);
                ll_hope_job_s_list.setVisibility(View.GONE);

                break;
            // Returns to the middle panel, which still shows the rows of the last large category
            // opened.
            case R.id.ll_hope_job_ss_list:

                ll_hope_job_b_list.setVisibility(View.GONE);
                ll_hope_job_m_list.setVisibility(View.VISIBLE);
                ll_hope_job_s_list.setVisibility(View.GONE);

                break;
            // Asks only when at least one tag is shown. Confirming empties both the visible small
            // rows and the working selection, points the small adapter at the now-empty list, and
            // returns to the large list.
            case R.id.tv_hope_job_select_reset:

                if(hope_job_select_tagcontainer.size() > 0) {

                    AlertDialog confirmDialog = new AlertDialog.Builder(m_Context)
                            .setTitle("알림")
                            .setMessage("선택하신 항목이 모두 삭제됩니다. 초기하시겠습니까?")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {

                                    mHopeJobSArrayList.clear();
                                    mTempHopeJobSearchList.clear();
                                    hope_job_select_tagcontainer.removeAllTags();
                                    hopeJobSListAdapter.setHopeJobSList(mHopeJobSArrayList);
                                    hopeJobSListAdapter.notifyDataSetChanged();

                                    ll_hope_job_b_list.setVisibility(View.VISIBLE);
                                    ll_hope_job_m_list.setVisibility(View.GONE);
                                    ll_hope_job_s_list.setVisibility(View.GONE);
                                }
                            })
                            .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .create();
                    confirmDialog.setCancelable(false);
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.show();
                }


                break;
        }
    }

    /**
     * Only the category request is handled; an empty body falls through to the raw resource inside
     * processHopeJobList.
     */
    @Override
    public void OnRequestSuccess(int requestCode, String result) {
        if(requestCode == 1054) {
            Dlog.e("nREQUEST_JOBCATE_OCCU result :: " + result);
            processHopeJobList(result);
        }
    }

    /**
     * On failure the raw resource is parsed instead, so the lists still fill without a response.
     */
    @Override
    public void OnRequestFail(int requestCode, String errMsg) {
        if(requestCode == 1054) {
            Dlog.e(errMsg);
            processHopeJobList("");
        }
    }

    /**
     * Shows middle-category names. It holds the list reference passed to setHopeJobMList rather
     * than a copy, reuses the large-list row layout, and returns null from getItem and the
     * position from getItemId.
     */
    private class HopeJobMListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        /**
         * Set on each getView call to the holder of the row being bound.
         */
        private ViewHolder viewHolder;
        private ArrayList<HopeJobVo> hopeJobMArrayList = new ArrayList<>();

        public HopeJobMListAdapter(Context c) {
            inflater = LayoutInflater.from(c);
        }

        public void setHopeJobMList(ArrayList<HopeJobVo> hopeJobMArrayList) {
            this.hopeJobMArrayList = hopeJobMArrayList;
        }

        public ArrayList<HopeJobVo> getHopeJobMList() {
            return hopeJobMArrayList;
        }

        @Override
        public int getCount() {
            return hopeJobMArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {


            // New rows are inflated and tagged with a holder, and recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_hope_job_b_list, null);
                viewHolder.tv_cdnm = (TextView) convertView.findViewById(R.id.tv_hope_job_b_list_cdnm);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String cdNm = hopeJobMArrayList.get(position).getCd_nm();
            viewHolder.tv_cdnm.setText(cdNm);

            return convertView;
        }

        class ViewHolder {
            public TextView tv_cdnm;
        }

    }

    /**
     * Shows small categories with check boxes and handles toggling and untagging. Those two
     * methods work on the activity's mTempHopeJobSearchList and mHopeJobSArrayList directly; this
     * class's own list only feeds getCount and getView.
     */
    private class HopeJobSListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ViewHolder viewHolder;
        private ArrayList<HopeJobSearchVo> hopeJobSArrayList = new ArrayList<HopeJobSearchVo>();

        public HopeJobSListAdapter(Context c) {
            inflater = LayoutInflater.from(c);
        }

        public void setHopeJobSList(ArrayList<HopeJobSearchVo> mHopeJobSArrayList) {
            this.hopeJobSArrayList = mHopeJobSArrayList;
        }

        public ArrayList<HopeJobSearchVo> getHopeJobSList() {
            return hopeJobSArrayList;
        }

        @Override
        public int getCount() {
            return hopeJobSArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {


            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_hope_job_s_list, null);
                viewHolder.cb_item_select = (CheckBox) convertView.findViewById(R.id.cb_item_select);
                viewHolder.tv_cdnm = (TextView) convertView.findViewById(R.id.tv_cdnm);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String cdNm = hopeJobSArrayList.get(position).getCd_nm();
            viewHolder.tv_cdnm.setText(cdNm);

            // The check box cannot take clicks or focus, so taps reach the ListView item click and
            // go through checkedConfirm; the box only draws the item's flag.
            viewHolder.cb_item_select.setClickable(false);
            viewHolder.cb_item_select.setFocusable(false);
            viewHolder.cb_item_select.setChecked(hopeJobSArrayList.get(position).isChecked());

            return convertView;
        }

        class ViewHolder {
            public CheckBox cb_item_select;
            public TextView tv_cdnm;
        }

        /**
         * Unchecks the first checked working-selection entry with the given code, rebuilds the
         * tags, then unchecks the first checked row with that code in the visible small list and
         * redraws. If the code is not among the visible rows, only the tags change.
         */
        public void removeCheckTag(String cd) {

            for(int i = 0 ; i < mTempHopeJobSearchList.size() ; i++)
            {
                String tagCd = mTempHopeJobSearchList.get(i).getCd();
                boolean isTagChecked = mTempHopeJobSearchList.get(i).isChecked();

                if(tagCd.equals(cd) && isTagChecked)
                {
                    mTempHopeJobSearchList.get(i).setChecked(false);
                    break;
                }
            }

            changeTagContainer();

            for(int i = 0 ; i < mHopeJobSArrayList.size() ; i++)
            {
                String tagCd = mHopeJobSArrayList.get(i).getCd();
                boolean isTagChecked = mHopeJobSArrayList.get(i).isChecked();

                if(tagCd.equals(cd) && isTagChecked)
                {
                    mHopeJobSArrayList.get(i).setChecked(false);
                    break;
                }
            }

            notifyDataSetChanged();

        }


        /**
         * Toggles the tapped row. A checked row is unchecked, and the first selection entry with
         * its code is removed. An unchecked row is added only while fewer than five entries exist,
         * counted before any change. Example: with 5 selected, tapping an unchecked row shows the
         * toast and changes nothing, while tapping a checked row drops the count to 4.
         */
        public void checkedConfirm(int position) {

            int tempCounts = mTempHopeJobSearchList.size();

            Dlog.e("HopeJobSearch list count :: " + tempCounts);

            // The row is read from the activity's list, which is the list this adapter was last
            // given.
            HopeJobSearchVo hopeJobSearchVo = mHopeJobSArrayList.get(position);

            if(hopeJobSearchVo.isChecked()) // 체크되어 있으면 
            {
                hopeJobSearchVo.setChecked(!hopeJobSearchVo.isChecked());

                String tagCd = hopeJobSearchVo.getCd();

                for(int i = 0 ; i < mTempHopeJobSearchList.size() ; i++) {

                    String cd = mTempHopeJobSearchList.get(i).getCd();

                    if(cd.equals(tagCd)) {
                        mTempHopeJobSearchList.remove(i);
                        break;
                    }
                }
            }
            else // 체크 되어 있지 않으면
            {
                // The limit is checked only when adding, so removal always works even at five
                // entries.
                if(tempCounts >= 5)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(m_Context, "최대 5개까지 선택할 수 있습니다.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {

                    hopeJobSearchVo.setChecked(!hopeJobSearchVo.isChecked());
                    // The row object itself is added, so the row's check flag and the selection
                    // entry are one object until the rows are rebuilt.
                    mTempHopeJobSearchList.add(hopeJobSearchVo);
                }
            }

            // Both the tags and the rows are refreshed after either branch, including when the
            // limit blocked the change.
            changeTagContainer();
            notifyDataSetChanged();

        }
    }

    /**
     * Shows large-category names; it has the same structure as the middle adapter, and its list is
     * set once after parsing succeeds.
     */
    private class HopeJobBListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ViewHolder viewHolder;
        private ArrayList<HopeJobVo> hopeJobBArrayList = new ArrayList<HopeJobVo>();

        public HopeJobBListAdapter(Context c) {
            inflater = LayoutInflater.from(c);
        }

        public void setHopeJobBList(ArrayList<HopeJobVo> hopeJobBArrayList) {
            this.hopeJobBArrayList = hopeJobBArrayList;
        }

        public ArrayList<HopeJobVo> getHopeJobBList() {
            return hopeJobBArrayList;
        }

        @Override
        public int getCount() {
            return hopeJobBArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {


            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_hope_job_b_list, null);
                viewHolder.tv_cdnm = (TextView) convertView.findViewById(R.id.tv_hope_job_b_list_cdnm);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String cdNm = hopeJobBArrayList.get(position).getCd_nm();
            viewHolder.tv_cdnm.setText(cdNm);

            return convertView;
        }

        class ViewHolder {
            public TextView tv_cdnm;
        }

    }
}

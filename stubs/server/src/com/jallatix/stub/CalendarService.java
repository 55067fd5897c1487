/*
 * Stand-in for the job-calendar APIs (api.jobcalendar.example, mapi.jobcalendar.example): the job list filtered
 * and paged by every parameter the app sends, the job detail, and each member's scrapped jobs and favourite
 * companies. Jobs come from jobs.json with start, end and stage dates in days from the day the server starts.
 */
package com.jallatix.stub;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class CalendarService implements StubServer.Service {

    private static final String API = "api.jobcalendar.example";
    private static final String MAPI = "mapi.jobcalendar.example";
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter DASH = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final DateTimeFormatter MD = DateTimeFormatter.ofPattern("MM/dd");
    private static final String[] STAGES = {"Wirtten", "Intv", "Pest_Anunc", "ApTest", "Body", "Wirtten_Anunc", "ApTest_Anunc", "Intv_Anunc", "Succ_Anunc"};
    private static final int CLOSING_DAYS = 3;   // 마감임박: 마감까지 3일 이내

    private final List<JSONObject> mJobs = new ArrayList<>();
    private LocalDate mToday;
    /** member number → Job_Post_No of scrapped jobs */
    final Map<String, Set<String>> scraps = new HashMap<>();
    /** member number → Com_Mem_No of favourite companies */
    final Map<String, Set<String>> favourites = new HashMap<>();

    @Override
    public void reset(StubServer server) throws Exception {
        mToday = LocalDate.now();
        mJobs.clear();
        JSONArray jobs = new JSONArray(StubServer.data("jobs.json"));
        for (int i = 0; i < jobs.length(); i++) {
            mJobs.add(jobs.getJSONObject(i));
        }
        scraps.clear();
        favourites.clear();
    }

    @Override
    public boolean handle(StubServer.Request request) throws Exception {
        if (request.is(API, "/Mobile.Calendar/Calendar.svc/List")) {
            list(request);
        } else if (request.is(MAPI, "/Mobile.Calendar/Calendar.svc/Detail")) {
            detail(request);
        } else if (request.is(MAPI, "/iPhone.My/ScrapComp.svc/JSON")) {
            mark(request, favourites, request.query("compmem"), true);
        } else if (request.is(MAPI, "/iPhone.My/ScrapCompDelete.svc/JSON")) {
            mark(request, favourites, request.query("compmem"), false);
        } else if (request.is(MAPI, "/iPhone.My/ScrapJob.svc/JSON")) {
            mark(request, scraps, request.query("job"), true);
        } else if (request.is(MAPI, "/iPhone.My/ScrapJobDelete.svc/JSON")) {
            mark(request, scraps, request.query("job"), false);
        } else {
            return false;
        }
        return true;
    }

    /** Calendar.svc/List: jobs open in [sdt, edt] matching ct/csb/msb/pt/sw/schoolItem/careerItem, page pnum of psize. */
    private void list(StubServer.Request request) throws Exception {
        LocalDate from = LocalDate.parse(request.query("sdt"), YMD);
        LocalDate to = LocalDate.parse(request.query("edt"), YMD);
        List<String> categories = codes(request.query("ct"));
        List<String> companyGroups = codes(request.query("csb"));
        List<String> schools = codes(request.query("schoolItem"));
        List<String> careers = codes(request.query("careerItem"));
        List<String> states = codes(request.query("pt"));
        String myCategory = request.query("msb");
        String member = request.query("mno");
        String keyword = request.query("sw").trim();

        List<JSONObject> found = new ArrayList<>();
        for (JSONObject job : mJobs) {
            LocalDate start = day(job.getInt("Start"));
            LocalDate end = day(job.getInt("End"));
            boolean company = job.getString("Cate_Ty").equals("01");
            if (end.isBefore(from) || start.isAfter(to)
                    || !categories.isEmpty() && !categories.contains(job.getString("Cate_Ty"))
                    || company && !companyGroups.isEmpty() && !companyGroups.contains("01") && !overlaps(companyGroups, job.getString("Comp_Sub"))
                    || company && !schools.isEmpty() && !overlaps(schools, job.getString("School"))
                    || !careers.isEmpty() && !overlaps(careers, job.getString("Career"))
                    || !states.isEmpty() && !states.contains(state(start, end, from))
                    || myCategory.equals("06") && !marked(scraps, member, job.getString("Job_Post_No"))
                    || myCategory.equals("07") && !marked(favourites, member, job.getString("Com_Mem_No"))
                    || !myCategory.isEmpty() && !myCategory.equals("06") && !myCategory.equals("07")
                    || !keyword.isEmpty() && !(job.getString("Company_Nm") + " " + job.getString("Job_Title")).toLowerCase().contains(keyword.toLowerCase())) {
                continue;
            }
            found.add(job);
        }
        found.sort((a, b) -> a.optInt("End") != b.optInt("End") ? Integer.compare(a.optInt("End"), b.optInt("End"))
                : a.optString("Cld_Seq").compareTo(b.optString("Cld_Seq")));

        int page = Math.max(1, Integer.parseInt(request.query("pnum")));
        int size = Integer.parseInt(request.query("psize"));
        JSONArray calList = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JSONObject job = found.get(i);
            LocalDate start = day(job.getInt("Start"));
            LocalDate end = day(job.getInt("End"));
            calList.put(new JSONObject()
                    .put("Cld_Seq", job.getString("Cld_Seq"))
                    .put("Cate_Ty", job.getString("Cate_Ty"))
                    .put("My_Cate", myCategory)
                    .put("Job_Post_No", job.getString("Job_Post_No"))
                    .put("Company_No", job.getString("Company_No"))
                    .put("Com_Mem_No", job.getString("Com_Mem_No"))
                    .put("StartDt", start.format(DASH))
                    .put("EndDt", end.format(DASH))
                    .put("Grouping_Cd", job.getString("Grouping_Cd"))
                    .put("Comp_Ty_Cd", job.getString("Comp_Ty_Cd"))
                    .put("Company_Nm", job.getString("Company_Nm"))
                    .put("Job_Title", job.getString("Job_Title"))
                    .put("Plan_Nm", stateName(state(start, end, from)))
                    .put("Plan_Date", start.format(MD) + " ~ " + end.format(MD)));
        }
        request.json(new JSONObject().put("TotalCount", found.size()).put("CalList", calList));
    }

    /** Calendar.svc/Detail: one job with its stage dates and this member's favourite/scrap marks. */
    private void detail(StubServer.Request request) throws Exception {
        JSONArray calList = new JSONArray();
        String member = request.query("mem_no");
        for (JSONObject job : mJobs) {
            if (!job.getString("Cld_Seq").equals(request.query("cld_seq"))) {
                continue;
            }
            JSONObject detail = new JSONObject();
            for (String key : new String[]{"Comp_Org_Nm", "Cld_Seq", "Cate_Ty", "Open_Emp_Yn", "Company_No", "Com_Mem_No", "Link_Url", "Job_Post_No", "Cont"}) {
                detail.put(key, job.getString(key));
            }
            detail.put("Title", job.getString("Job_Title"))
                    .put("StartDt", day(job.getInt("Start")).format(DASH))
                    .put("EndDt", day(job.getInt("End")).format(DASH))
                    .put("Fav_Comp_Yn", marked(favourites, member, job.getString("Com_Mem_No")) ? "Y" : "N")
                    .put("Scrap_Yn", marked(scraps, member, job.getString("Job_Post_No")) ? "Y" : "N");
            JSONObject stages = job.optJSONObject("Stages");
            for (String stage : STAGES) {
                detail.put(stage + "_Dt", stages != null && stages.has(stage) ? day(stages.getInt(stage)).format(DASH) : "");
            }
            calList.put(detail);
        }
        request.json(new JSONObject().put("CalList", calList));
    }

    /** Adds or removes a member's scrap / favourite; a request without a member is refused. */
    private void mark(StubServer.Request request, Map<String, Set<String>> marks, String key, boolean add) throws Exception {
        String member = request.query("mem");
        if (member.isEmpty() || key.isEmpty()) {
            request.send(400, "text/plain", "로그인 후 이용해 주세요.");
            return;
        }
        Set<String> set = marks.computeIfAbsent(member, k -> new HashSet<>());
        if (add) {
            set.add(key);
        } else {
            set.remove(key);
        }
        request.json(StubServer.resultSet(new JSONObject().put("Result", "Y")));
    }

    private LocalDate day(int offset) {
        return mToday.plusDays(offset);
    }

    /** 10 준비중 (not started), 02 마감임박 (ends within 3 days), 01 진행중 */
    private static String state(LocalDate start, LocalDate end, LocalDate on) {
        if (start.isAfter(on)) {
            return "10";
        }
        return ChronoUnit.DAYS.between(on, end) <= CLOSING_DAYS ? "02" : "01";
    }

    private static String stateName(String state) {
        return state.equals("10") ? "준비중" : state.equals("02") ? "마감임박" : "진행중";
    }

    private static boolean marked(Map<String, Set<String>> marks, String member, String key) {
        return marks.getOrDefault(member, Collections.emptySet()).contains(key);
    }

    private static List<String> codes(String value) {
        List<String> codes = new ArrayList<>();
        for (String code : value.split(",")) {
            if (!code.trim().isEmpty()) {
                codes.add(code.trim());
            }
        }
        return codes;
    }

    private static boolean overlaps(List<String> wanted, String jobCodes) {
        return !Collections.disjoint(wanted, Arrays.asList(jobCodes.split(",")));
    }
}

package com.jallatix.android.app.calendar.common.constants;

public class AppConstans {
	public static final int DATA_TYPE_JOB = 0;
	public static final int DATA_TYPE_SEARCH = 1;
	public static final int DATA_TYPE_IMSI = 2;
	/**
	 * Always JOB. Changing the data type means editing this value.
	 */
	public static final int DATA_TYPE = DATA_TYPE_JOB;
	public static final int ACTIVITY_FOR_RESULT_JOB_DETAIL = 3000; // 액티비티 for result
	public static final int ACTIVITY_FOR_RESULT_FROM_JOB_DETAIL_ACTIVITY = 3001;
	// * 리스트 페이징 항목
	public static final int    JOBDATA_PAGE_SIZE= 20;//리스트 한 페이지에 보여지는 데이터 개수
	public static final int    JOBDATA_INIT_START_PAGE = 1;//페이징 시작번호 초기값
	public static final int    JOBDATA_INIT_END_PAGE= 20; //페이징 끝번호 초기값
	/**
	 * Mutable static paging state shared by every screen. It survives only as long as the process.
	 */
	public static int    JOBDATA_START_PAGE= 0; // 락플 페이징 시작번호
	public static int    JOBDATA_END_PAGE= 0; // 락플 페이징 끝 번호
	public static int    JOBDATA_TOTAL_SIZE;// 락플 totalresoponse 값.
	public static int    JOBDATA_CONDITION_TOTAL_SIZE;// 검색 락플 totalresoponse 값.
	public static int    JOBDATA_RESPONSE_CNT = 0;//리스트조회 응답 받은 건수
	public static int    JOBDATA_CONDITION_RESPONSE_CNT = 0;//검색한 결과 리스트조회 응답받은 건수
	public static int    JOBDATA_PAGE_NUM = 1; // 페이징 시작번호 인덱스 값
	public static final String MY_CALENDAR_NOT_SELECT = "MY_CALENDAR_NOT_SELECT";
	public static final String MY_CALENDAR_SCRAP = "MY_CALENDAR_SCRAP";
	public static final String MY_CALENDAR_FRIEND = "MY_CALENDAR_FRIEND";
	public static final String MY_CALENDAR_FAVORATE = "MY_CALENDAR_FAVORATE";
	public static final String MY_CALENDAR_TARGET = "MY_CALENDAR_TARGET";
	public static boolean IS_APP_RUNNED = false;
	/**
	 * 앱 실행 이후 리스트 최초 호출되었는지 여부
	 */
	public static boolean IS_REFRESH_LIST = true;
	/**
	 * 앱 실행 이후 검색 리스트 최초 호출되었는지 여부
	 */
	public static boolean IS_CONDITION_REFRESH_LIST = true;
	/**
	 * 앱 실행 이후 이후 일반리스트 더 있는지
	 */
	public static boolean IS_MORE_LIST;
	/**
	 * 앱 실행 이후 이후 검색리스트 더 있는지
	 */
	public static boolean IS_MORE_CONDITION_LIST;
	/**
	 * 카테고리 플래그  - 채용설명회   : 05, 자격증    : 03, 박람회   : 04,  공모전   : 07
	 */
	public static String CATEGORY_TYPE = AppConstans.MY_CALENDAR_NOT_SELECT;
	/**
	 * 이동할 데이터 페이지가 커리어 페이지일 때
	 */
	public static int CAREER_BTN_TYPE = 1;
	public static String CAREER_ITEM = "";
	
	/**
	 * 선택한 요청에 에러를 표시하기 위해 값을 지정한다.
	 */
	public static final String NOT_CONNECT_NETWORK = "NOT_CONNECT_NETWORK";
	
	public static String PT_SORTING_TYPE = "";
	public static final String PT_EXPECT = "10"; // 준비중
	public static final String PT_START = "01"; // 상시채용
	public static final String PT_END = "02"; // 마감임박
	public static final String PT_EMPTY = ""; // 전체
	/**
	 * The two codes PT_START and PT_END joined with a comma.
	 */
	public static final String PT_PROGRESS = "01,02"; // 진행중
	public static final int SORTING_START = 1;
	public static final int SORTING_END = 2;
	public static final int SORTING_NEW = 0;
	
	// * 대분류
	public static final String CATE_OFFICIAL = "02"; // 공채정보
	public static final String CATE_CAREER_BRIEFING = "05"; // 채용설명회
	public static final String CATE_CERTIFICATE = "03";   // 자격증
	public static final String CATE_COMPETITION = "07"; // 공모전
	public static final String CATE_FAIR = "04"; // 박람회


	// * 달력 Pager 항목
	public static final int    CALENDAR_PAGER_CURRENT_MONTH = 2;//현재 달이 속해 있는 ViewPager의 Item
	public static final int    CALENDAR_PAGER_COUNT = 8;//달력의Pager개수
	public static String SET_DATE = "";//디테일 페이지로 넘어갈때 Set해주어야 캘린더 Pager에 보여줄 달을 정할 수 있다.
	public static String SET_NEXT2MONTH_DATE = "";//현재날짜 +2달 → 이것이 제한 스케쥴 날짜이다.
	public static String MY_CAL_SELECTED_DATE = ""; // 마이 캘린더 클릭했을 때 선택한 날짜.
	
	//회원 가입 플랫폼별 응답
	public static final int REQUEST_CODE_PAYCO_JOIN = 100; //회원 가입 (페이코)
	public static final int REQUEST_CODE_FACEBOOK_JOIN = 101; //회원 가입 (페이스북)
	public static final int REQUEST_CODE_NAVER_JOIN = 102; //회원 가입 (네이버)
	public static final int REQUEST_CODE_TWITTER_JOIN = 104; //회원 가입 (트위터)
	public static final int REQUEST_CODE_GOOGLE_JOIN = 103; //회원 가입 (구글)
	public static final int REQUEST_CODE_SOCIAL_LOGIN = 120; //소셜 로그인
	public static final int REQUEST_CODE_GOOGLE_LOGIN = 105; //로그인 (구글)
	//어플별 REQUEST_CODE
	public static final int REQ_MAIN_ACTIVITY_LOGIN = 11; //내정보 > 로그인
	public static final int REQ_AGAIN_REQUEST_CERTIFICATION = 12; //내정보 > 인증번호 재전송
	public static final int REQ_COMPANY_LOGIN = 13; //기업용 로그인
	
	/**
	 * Same 14-digit yyyyMMddHHmmss form as the to-do end dates.
	 */
	public static String SSL_CRT_UPDATE = "20210128140000";
	//현재 어플버전
	public static String APP_VERSION;
	/**
	 * Inclusive range of selectable birth years.
	 */
	public static final int MIN_BIRTH_YEAR = 1920;
	public static final int MAX_BIRTH_YEAR = 2005;

	//할일 코드
	/**
	 * 02.자소서 05.면접전형 06.필기전형 04.서류전형 08.인적성전형 07.코딩테스트 09.논술전형
	 */
	public static final String[] TODO_CODE = {
		"02",
		"05",
		"06",
		"04",
		"08",
		"07",
		"09",
	};
	
	// GooglePlayServices 요청 코드.
	public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	
}

package com.jallatix.android.app.calendar.common.manager;

import com.jallatix.android.app.calendar.vo.HopeJobSearchVo;

import java.util.ArrayList;

/**
 * @ClassName : HopeJobSearchManager
 * @Description : 회원가입 화면과 희망직종 선택 팝업이 함께 쓰는 선택된 희망직종 목록 (최대 5개는 화면에서 제한)
 */
public class HopeJobSearchManager {

	private static final HopeJobSearchManager sInstance = new HopeJobSearchManager();

	private final ArrayList<HopeJobSearchVo> m_HopeJobSearchList = new ArrayList<>();

	public static HopeJobSearchManager getInstance() {
		return sInstance;
	}

	/**
	 * 선택 목록의 사본 (화면 간 Intent 로 넘겨도 원본은 그대로)
	 */
	public ArrayList<HopeJobSearchVo> getArray() {
		return new ArrayList<>(m_HopeJobSearchList);
	}

	public void clearArray() {
		m_HopeJobSearchList.clear();
	}

	public void addToArray(HopeJobSearchVo hopeJobSearchVo) {
		m_HopeJobSearchList.add(hopeJobSearchVo);
	}

	public void removeToArray(int index) {
		m_HopeJobSearchList.remove(index);
	}
}

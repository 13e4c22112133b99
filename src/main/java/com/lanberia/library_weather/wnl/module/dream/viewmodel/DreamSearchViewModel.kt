package com.lanberia.library_weather.wnl.module.dream.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanberia.library_weather.wnl.module.dream.db.FortuneDatabase
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch

import dream.db.entity.DreamHistoryEntity

class DreamSearchViewModel : ViewModel() {

    // 검색 결과 리스트
    val searchResult = MutableLiveData<DTODreamSearch>()

    // 로컬 데이터베이스에서 기록 리스트 가져오기
    val historyList: LiveData<List<DreamHistoryEntity>>

    /**
     * The first use opens the database here; the returned LiveData updates whenever the history
     * table changes.
     */
    init {
        // 데이터베이스 인스턴스는 처음 접근할 때 생성됨.
        historyList = FortuneDatabase.getInstance().dreamHistoryDao().getHistory()
    }
}

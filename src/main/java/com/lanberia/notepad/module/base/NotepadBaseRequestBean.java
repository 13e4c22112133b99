/*
 * Request body for sending notepad records, with a paging token, a tag and the record list. Each
 * field maps to the snake_case JSON key given in its annotation. T is bounded to
 * BaseNotepadEntity, so any of the entity tables can be sent this way.
 */
package com.lanberia.notepad.module.base;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;
import com.lanberia.notepad.db.entity.BaseNotepadEntity;

import java.util.List;

public class NotepadBaseRequestBean<T extends BaseNotepadEntity> extends BaseDTO {

    @SerializedName(value ="next_token")
    public String nextToken;

    @SerializedName(value ="data_tag")
    public int dataTag;

    /**
     * The JSON key is "refresh_data", not "data", so the key and the field name differ.
     */
    @SerializedName(value ="refresh_data")
    public List<T> data;

    public List<T> getData() {
        return data;
    }

    public int getDataTag() {
        return dataTag;
    }

    public String getNextToken() {
        return nextToken;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setDataTag(int dataTag) {
        this.dataTag = dataTag;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }
}

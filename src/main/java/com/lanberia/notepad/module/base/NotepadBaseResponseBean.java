/*
 * Response body carrying notepad records back, with the same token, tag and list fields as the
 * request bean. Each field maps to the snake_case JSON key in its annotation. Gson must be given
 * the full parameterized type, such as a TypeToken, to turn list elements into T rather than
 * generic maps.
 */
package com.lanberia.notepad.module.base;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;
import com.lanberia.notepad.db.entity.BaseNotepadEntity;

import java.util.List;

public class NotepadBaseResponseBean<T extends BaseNotepadEntity> extends BaseDTO {

    @SerializedName(value ="next_token")
    public String nextToken;

    @SerializedName(value ="data_tag")
    public int dataTag;

    /**
     * Filled from the "refresh_data" key; it stays null when the response omits it.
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

/*
 * Lists a day's user records (notes, to-dos and user festivals) in one RecyclerView. Each
 * CalendarItem carries a type code and the matching entity. bindData and onItemClick both switch
 * on that code: the first styles the row with a dot, a coloured tag and a title, and the second
 * opens the record through NotepadRouter. Only the entity that matches the type is read, so the
 * other entity fields may stay null.
 */
package com.lanberia.wnl.module.calendar.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import shared.feature.notepad.route.NotepadRouter;

public class NotepadCalendarAdapter extends BaseAdapter<NotepadCalendarAdapter.CalendarItem, NotepadCalendarAdapter.NotepadCalendarViewHolder> {

    @NonNull
    @Override
    public NotepadCalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_calendar_user_festival, parent, false);
        return new NotepadCalendarViewHolder(view);
    }

    public static class NotepadCalendarViewHolder extends BaseViewHolder<CalendarItem> {

        public ImageView dotView;
        public TextView nameView;
        public TextView typeView;

        public NotepadCalendarViewHolder(@NonNull View view) {
            super(view);
            dotView = view.findViewById(R.id.img_dot);
            nameView = view.findViewById(R.id.tv_festival_name);
            typeView = view.findViewById(R.id.tv_festival_type);
        }

        /**
         * Sets the dot and tag colour before looking at the type. festivalType 0, 1 and 2 give the
         * 生日, 纪念日 and 倒数日 tags; any other value leaves the tag and name text from the row's
         * previous binding.
         */
        public final void bindFestival(FestivalEntity festivalEntity) {
            if (festivalEntity == null) {
                return;
            }
            dotView.setImageResource(R.drawable.shape_dot_user_festival);
            typeView.setTextColor(Color.parseColor("#FFFF5675"));

            int festivalType = festivalEntity.getFestivalType();
            switch (festivalType) {
                case 0:
                    setText(typeView, "[生日]");
                    setText(nameView, festivalEntity.getFestivalName());
                    break;
                case 1:
                    setText(typeView, "[纪念日]");
                    setText(nameView, festivalEntity.getFestivalName());
                    break;
                case 2:
                    setText(typeView, "[倒数日]");
                    setText(nameView, festivalEntity.getFestivalName());
                    break;
            }
        }

        /**
         * The dot and tag are fixed for notes, and the name shown is the note's title.
         */
        public final void bindNotepad(NotepadEntity notepadEntity) {
            if (notepadEntity == null) {
                return;
            }
            dotView.setImageResource(R.drawable.shape_dot_notepad);
            setText(typeView, "[记事]");
            typeView.setTextColor(Color.parseColor("#FF4DA01E"));
            setText(nameView, notepadEntity.getTitle());

        }

        /**
         * Same pattern as bindNotepad, with the to-do dot, its own tag colour and the to-do title.
         */
        public final void bindTodo(ToDoListEntity todoListEntity) {
            if (todoListEntity == null) {
                return;
            }
            dotView.setImageResource(R.drawable.shape_dot_todo);
            typeView.setTextColor(Color.parseColor("#FFA161CE"));
            setText(typeView, "[待办]");
            setText(nameView, todoListEntity.getTitle());
        }

        @Override
        public void bindData(CalendarItem data, int position) {
            if (data == null) {
                return;
            }

            // Codes 1, 2 and 3 select a note, a to-do and a festival. Any other code binds
            // nothing, so a recycled row keeps the previous item's content, and a null entity for
            // the chosen code also leaves the row unchanged.
            switch (data.getType()) {
                case 1:
                    bindNotepad(data.getNotepad());
                    break;
                case 2:
                    bindTodo(data.getTodo());
                    break;
                case 3:
                    bindFestival(data.getFestival());
                    break;
            }
        }

        @Override
        public void onItemClick(CalendarItem data, int position) {
            super.onItemClick(data, position);
            if (data == null) {
                return;
            }

            // Routing uses the same codes as bindData. For festivals, the second argument is the
            // festival's own type, falling back to 0 when the entity is null; in that case null is
            // still passed as the third argument.
            switch (data.getType()) {
                case 1:
                    NotepadRouter.openNotepad(data.getNotepad());
                    break;
                case 2:
                    NotepadRouter.openTodo(data.getTodo());
                    break;
                case 3:
                    NotepadRouter.openFestival(1, data.getFestival() != null ? data.getFestival().getFestivalType() : 0, data.getFestival());
                    break;
            }
        }
    }

    /**
     * A plain holder pairing a type code with one entity. Callers must set the entity that matches
     * type, since the adapter never reads the other two for that item.
     */
    public static class CalendarItem {
        /**
         * 类型
         * 1，记事
         * 2，待办
         * 3，节日
         */
        public int type;

        public NotepadEntity notepad;

        public ToDoListEntity todo;

        public FestivalEntity festival;

        public FestivalEntity getFestival() {
            return festival;
        }

        public int getType() {
            return type;
        }

        public NotepadEntity getNotepad() {
            return notepad;
        }

        public ToDoListEntity getTodo() {
            return todo;
        }

        public void setFestival(FestivalEntity festival) {
            this.festival = festival;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setNotepad(NotepadEntity notepad) {
            this.notepad = notepad;
        }

        public void setTodo(ToDoListEntity todo) {
            this.todo = todo;
        }
    }
}

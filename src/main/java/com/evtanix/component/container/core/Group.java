/*
 * Models a group of Cells with an optional header and footer, a title, a GroupStyle, source json
 * and display flags that start expanded, not pinned and not hidden. Every cell passed through
 * setHeader, setFooter or setCells is bound: it gets this group as its group and this group's
 * current service manager, which Cell.notifyAdapter later uses. Binding copies the manager at that
 * moment, so setServiceManager should come before the cells are set.
 */
package com.evtanix.component.container.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.component.container.core.service.IServiceManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Group {
    private String bizId;

    private String title;

    private Cell header;

    private Cell footer;

    /**
     * A final list that setCells refills; getCells returns it directly, so cells added through it
     * are not bound.
     */
    private final List<Cell> cells = new ArrayList<>();

    private GroupStyle style;

    private IServiceManager serviceManager;

    private JSONObject json;

    private boolean expanded = true;
    private boolean pinned = false;
    private boolean hidden = false;

    @Nullable
    public String getBizId() {
        return bizId;
    }

    public void setBizId(@Nullable String bizId) {
        this.bizId = bizId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public Cell getHeader() {
        return header;
    }

    public void setHeader(@Nullable Cell header) {
        this.header = header;
        if (header != null) {
            bindCell(header);
        }
    }

    @Nullable
    public Cell getFooter() {
        return footer;
    }

    public void setFooter(@Nullable Cell footer) {
        this.footer = footer;
        if (footer != null) {
            bindCell(footer);
        }
    }

    @Nullable
    public GroupStyle getStyle() {
        return style;
    }

    public void setStyle(@Nullable GroupStyle style) {
        this.style = style;
    }

    @Nullable
    public IServiceManager getServiceManager() {
        return serviceManager;
    }

    public void setServiceManager(@Nullable IServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    @Nullable
    public JSONObject getJson() {
        return json;
    }

    public void setJson(@Nullable JSONObject json) {
        this.json = json;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Callers that add cells through getCells can bind them with this.
     */
    public void bindCell(@NonNull Cell cell) {
        cell.setGroup(this);
        cell.setServiceManager(serviceManager);
    }

    /**
     * Clears the list first, so null empties the group; the given list's elements are copied in,
     * and the list itself is not kept.
     */
    public void setCells(@Nullable List<Cell> cells) {
        this.cells.clear();
        if (cells != null) {
            for (Cell cell : cells) {
                bindCell(cell);
            }
            this.cells.addAll(cells);
        }
    }

    public void refresh() {

    }

    @NonNull
    public List<Cell> getCells() {
        return cells;
    }

    /**
     * Null and empty titles both count as no title.
     */
    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

}

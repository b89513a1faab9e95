/*
 * Holds the placeholder row that SectorTypeAdapter shows while no data model is set; nothing is
 * bound to it.
 */
package com.evtanix.hq.uicomponent.bankuai.sector;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SectorItemEmptyViewHolder extends RecyclerView.ViewHolder {
    public SectorItemEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

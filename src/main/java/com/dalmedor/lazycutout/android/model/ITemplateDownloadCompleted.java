/*
 * Single-method callback that receives a list of BasePhotoLayer objects through onCompeleted.
 */
package com.dalmedor.lazycutout.android.model;

import com.dalmedor.lazycutout.android.ui.editphoto.core.BasePhotoLayer;

import java.util.List;

public interface ITemplateDownloadCompleted {
    void onCompeleted(List<BasePhotoLayer> list);
}

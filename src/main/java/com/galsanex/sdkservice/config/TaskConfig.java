/*
 * Supplies a task id and two colour strings kept in encrypted preferences, and the colours fall
 * back to fixed defaults. Each value is read when the object is built. Its getter reads it again
 * while the cached value is empty, so a value saved after construction is still picked up.
 */
package com.galsanex.sdkservice.config;

import com.galsanex.sdkservice.GFDService;
import com.galsanex.treefinancetools.EncryptedPrefs;
import com.galsanex.treefinancetools.StringUtils;

public class TaskConfig {

    /**
     * Field initialisers call GFDService.getInstance().getContext(), so that instance must exist
     * before a TaskConfig is constructed.
     */
    private String taskId = EncryptedPrefs.getString2(GFDService.getInstance().getContext(), "task_id", "");

    private String backBtnAndFontColor = EncryptedPrefs.getString2(GFDService.getInstance().getContext(), "backBtnAndFontColor", "#DBB76C");

    private String background = EncryptedPrefs.getString2(GFDService.getInstance().getContext(), "background", "#070A15");

    public String getTaskId() {

        // Once the cached value is non-empty it is kept, and later changes to the stored
        // preference are not seen by this object.
        if (StringUtils.isEmptyOrNullText(taskId)) {
            taskId = EncryptedPrefs.getString2(GFDService.getInstance().getContext(), "task_id", "");
        }

        return taskId;
    }

    public String getBackground() {

        if (StringUtils.isEmptyOrNullText(background)) {
            background = EncryptedPrefs.getString2(GFDService.getInstance().getContext(), "background", "#070A15");
        }

        return background;
    }

    public String getBackBtnAndFontColor() {

        if (StringUtils.isEmptyOrNullText(backBtnAndFontColor)) {
            backBtnAndFontColor = EncryptedPrefs.getString2(GFDService.getInstance().getContext(), "backBtnAndFontColor", "#DBB76C");
        }

        return backBtnAndFontColor;
    }
}

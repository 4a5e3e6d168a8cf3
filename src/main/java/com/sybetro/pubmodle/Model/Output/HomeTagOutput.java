/*
 * Wraps a list of HomeTag entries under the name data, where several sibling outputs use dataRows;
 * the list stays null until set.
 */
package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.HomeTag;

import java.util.List;

public class HomeTagOutput extends BaseTowOutput {
    private List<HomeTag> data;


    public List<HomeTag> getData() {
        return data;
    }

    public void setData(List<HomeTag> data) {
        this.data = data;
    }

}

/*
 * Holds the branch list that an answer carries under data; getDataList returns that same list.
 */
package tr.brirovex.dubai.sahelnom.manager.api.response;

import java.util.List;

import tr.brirovex.dubai.sahelnom.manager.api.model.BranchData;

public class GetBranch {
    private List<BranchData> data;

    public List<BranchData> getDataList() {
        return data;
    }
}

package cn.ixbero.lgspmj.presentation.main.person.model;

/**
 * 小区. The estate list is read by id; a submitted ad names its estates by estateId.
 */
public class EstateModel {
    private String id;
    private String estateName;
    private String estateId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }
}

/*
 * Carries one verbale into PanelCartella.setVerbali: number, date, motivo and points lost, with no
 * checks. The points are kept as text. In the tests, "" and null both appear in the table as 0,
 * and "4" appears as 4.
 */
package torsaNo.view.pannelli.gdp;

import java.util.Date;

/**
 * Un verbale come lo riceve PanelCartella.setVerbali
 */
public class OpposizioneSanzione {
    private String numeroVerbale;
    /**
     * May be null. The tests never set it, and those rows show an empty date cell.
     */
    private Date dataVerbale;
    private String motivo;
    private String perditaPunti;

    public String getNumeroVerbale() {
        return numeroVerbale;
    }

    public void setNumeroVerbale(String numeroVerbale) {
        this.numeroVerbale = numeroVerbale;
    }

    public Date getDataVerbale() {
        return dataVerbale;
    }

    public void setDataVerbale(Date dataVerbale) {
        this.dataVerbale = dataVerbale;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getPerditaPunti() {
        return perditaPunti;
    }

    public void setPerditaPunti(String perditaPunti) {
        this.perditaPunti = perditaPunti;
    }
}

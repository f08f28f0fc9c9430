/*
 * Holds one cartella as a number and a type, with plain accessors and no checks, so either value
 * may be null.
 */
package torsaNo.view.pannelli.gdp;

/**
 * Una cartella della lista di PanelExArt615
 */
public class Cartella {
    private String numCartella;
    private String tipo;

    public String getNumCartella() {
        return numCartella;
    }

    public void setNumCartella(String numCartella) {
        this.numCartella = numCartella;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}

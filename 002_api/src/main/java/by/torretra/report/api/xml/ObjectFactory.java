/*
 * Supplies JAXB with no-argument factory methods for three report parameter classes, each
 * returning a fresh default instance.
 */
package by.torretra.report.api.xml;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public XMLParamCell createXMLParamCell() {
        return new XMLParamCell();
    }

    public XMLParamRow createXMLParamRow() {
        return new XMLParamRow();
    }

    public XMLParam createXMLParam() {
        return new XMLParam();
    }

}

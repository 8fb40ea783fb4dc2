/*
 * Request to the converter: the file's kind and its raw bytes, which Jackson carries as base64
 * text.
 */
package by.torretra.report.designer.api.payload;

import by.torretra.report.dto.file.FileDescription;

import lombok.Data;

@Data
public class ConverterRequestBody {

    private FileDescription fileDescription;
    private byte[] content;

}

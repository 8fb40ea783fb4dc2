package by.torretra.report.datamodel.old;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

/**
 * Описание параметра отчета: имя, тип, описание и значение по умолчанию.
 */
@MappedSuperclass
@Getter
@Setter
public class ParamDescription implements Serializable {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private Integer id;

	@Column(name = "NAME")
	private String name;

	@Column(name = "TYPE")
	private Integer type;

	@Column(name = "ORACLE_TYPE")
	private Integer oracleType;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "DEFAULT_VALUE")
	private String defaultValue;
}

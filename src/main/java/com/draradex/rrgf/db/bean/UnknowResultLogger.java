/*
 * ORMLite entity for the unknow_config_result_logger table, one row per time, gsn and plantId
 * under a generated integer id. Every column is non-null and is read and written through its
 * getter and setter.
 */
package com.draradex.rrgf.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "unknow_config_result_logger")
public class UnknowResultLogger {
	@DatabaseField(generatedId = true,canBeNull =false,useGetSet = true)
	private int id;
	
	public int getId() {return id;}
	public void setId(int id) {this.id = id;}
	
	@DatabaseField(canBeNull =false,useGetSet = true)
	private long time;
	
	public long getTime() {return time;}
	public void setTime(long time) {this.time = time;}
	
	@DatabaseField(canBeNull =false,useGetSet = true)
	private String gsn;
	
	public String getGsn() {return gsn;}
	public void setGsn(String gsn) {this.gsn = gsn;}

	@DatabaseField(canBeNull =false,useGetSet = true)
	private long plantId;
	public long getPlantId() {
		return plantId;
	}
	public void setPlantId(long plantId) {
		this.plantId = plantId;
	}
	
	/**
	 * Leaves id at zero so the generated id is assigned on insert; the no-argument constructor is
	 * the one ORMLite uses when reading rows.
	 */
	public UnknowResultLogger(long time, String gsn, long plantId) {
		this.time = time;
		this.gsn = gsn;
		this.plantId = plantId;
	}
	

	public UnknowResultLogger() {}
	

}

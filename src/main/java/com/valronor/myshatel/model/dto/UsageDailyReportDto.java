/*
 * Holds one day's usage row as strings: two date texts, plus free and non-free usage, each kept in
 * two string forms.
 */
package com.Valronor.myshatel.model.dto;

public class UsageDailyReportDto {
/**
 * The date fields are capitalised, and setDate and setComputedDate assign them without this
 * because the parameters are lowercase.
 */
private String Date;
private String ComputedDate;
/**
 * The plain and WithoutDimention values are set separately, and nothing here keeps them
 * consistent.
 */
private String usageFree;
private String usageNonFree;
private String usageFreeWithoutDimention;
private String usageNonFreeWithoutDimention;

public String getUsageNonFreeWithoutDimention() {
	return usageNonFreeWithoutDimention;
}
public void setUsageNonFreeWithoutDimention(String usageNonFreeWithoutDimention) {
	this.usageNonFreeWithoutDimention = usageNonFreeWithoutDimention;
}
public String getDate() {
	return Date;
}
public void setDate(String date) {
	Date = date;
}
public String getComputedDate() {
	return ComputedDate;
}
public void setComputedDate(String computedDate) {
	ComputedDate = computedDate;
}
public String getUsageFree() {
	return usageFree;
}
public void setUsageFree(String usageFree) {
	this.usageFree = usageFree;
}
public String getUsageNonFree() {
	return usageNonFree;
}
public void setUsageNonFree(String usageNonFree) {
	this.usageNonFree = usageNonFree;
}
public String getUsageFreeWithoutDimention() {
	return usageFreeWithoutDimention;
}
public void setUsageFreeWithoutDimention(String usageFreeWithoutDimention) {
	this.usageFreeWithoutDimention = usageFreeWithoutDimention;
}


}

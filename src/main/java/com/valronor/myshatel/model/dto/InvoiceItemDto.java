package com.Valronor.myshatel.model.dto;

/**
 * An invoice line. ApplicationData keeps a list of them; nothing reads its members.
 */
public class InvoiceItemDto {
}

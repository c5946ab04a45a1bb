package com.briberel.comm.form;

/**
 * A view that holds one form value. FieldView reads and writes its data view through this
 * interface when the data view implements it.
 */
public interface FormField {
    Object getValue();

    void setVaule(Object val);
}

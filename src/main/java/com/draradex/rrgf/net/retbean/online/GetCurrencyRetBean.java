/*
 * A response bean that adds a list of entries to the base response fields. Each entry holds an int
 * id, a code string and a display name. Only the nested entry type is Serializable, so a single
 * entry can be stored or passed where Java serialization is needed.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import java.io.Serializable;
import java.util.List;

public class GetCurrencyRetBean extends BaseResponseBean {
    private List<CurrenciesEntity> currencies;

    public List<CurrenciesEntity> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<CurrenciesEntity> currencies) {
        this.currencies = currencies;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field makes copies serialized before the change fail to read back.
     */
    public static class CurrenciesEntity implements Serializable {
        private int id;
        private String currencyCode;
        private String displayName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }
}

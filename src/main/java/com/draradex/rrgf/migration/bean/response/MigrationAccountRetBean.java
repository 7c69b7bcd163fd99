/*
 * Server reply carrying the account's migration state as a TransferDto, on top of
 * BaseResponseBean's common fields.
 */
package com.draradex.rrgf.migration.bean.response;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class MigrationAccountRetBean extends BaseResponseBean {
    private TransferDto transferDto;

    public TransferDto getTransferDto() {
        return transferDto;
    }

    public void setTransferDto(TransferDto transferDto) {
        this.transferDto = transferDto;
    }
}

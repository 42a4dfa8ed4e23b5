/*
 * Carries one request's inputs: the Retrofit service interface, the store connection data (URL and
 * token), and the optional log context of acao, tipoIntegracao and ERP code. The class is final
 * and its constructor and accessors are protected, so only code in this package, chiefly
 * RequestParamBuilder and the ApiRest implementation, creates and reads it.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialRest;

public final class RequestParam {
	
	private Class<?> clazz;
	private FilialRest filialRest;
	private Acao acao;
	private TipoIntegracao tipoIntegracao;
	private Integer codigoErp;
	
	protected RequestParam() {
		super();
	}

	protected Class<?> getClazz() {
		return clazz;
	}

	protected void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}

	protected FilialRest getFilialRest() {
		return filialRest;
	}

	protected void setFilialRest(FilialRest filialRest) {
		this.filialRest = filialRest;
	}

	protected Acao getAcao() {
		return acao;
	}

	protected void setAcao(Acao acao) {
		this.acao = acao;
	}

	protected TipoIntegracao getTipoIntegracao() {
		return tipoIntegracao;
	}

	protected void setTipoIntegracao(TipoIntegracao tipoIntegracao) {
		this.tipoIntegracao = tipoIntegracao;
	}

	protected Integer getCodigoErp() {
		return codigoErp;
	}

	protected void setCodigoErp(final Integer codigoErp) {
		this.codigoErp = codigoErp;
	}

	/**
	 * Hash and equality use only acao, clazz and tipoIntegracao. Requests for the same service and
	 * action are therefore equal even when they target different stores or carry different ERP
	 * codes. With all three fields null, the hash is 31*(31*(31*1)) = 29791.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((acao == null) ? 0 : acao.hashCode());
		result = prime * result + ((clazz == null) ? 0 : clazz.hashCode());
		result = prime * result + ((tipoIntegracao == null) ? 0 : tipoIntegracao.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RequestParam other = (RequestParam) obj;
		if (acao != other.acao)
			return false;
		if (clazz == null) {
			if (other.clazz != null)
				return false;
		} else if (!clazz.equals(other.clazz))
			return false;
		if (tipoIntegracao != other.tipoIntegracao)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// codigoErp is left out of the text.
		return String.format("RequestParam [clazz=%s, filialRest=%s, acao=%s, tipoIntegracao=%s]", clazz, filialRest,
				acao, tipoIntegracao);
	}
	
}

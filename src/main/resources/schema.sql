-- Schema of the ERP side this module reads and writes, applied at start.
CREATE TABLE IF NOT EXISTS filial_ecommerce (
    id INT PRIMARY KEY,
    link_loja VARCHAR(255),
    token VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS filial (
    codigo VARCHAR(10) PRIMARY KEY,
    razaosocial VARCHAR(100),
    cnpj VARCHAR(20),
    id_filial_ecommerce INT REFERENCES filial_ecommerce (id)
);
CREATE TABLE IF NOT EXISTS configuracao (
    tipo VARCHAR(40) NOT NULL,
    id_filial_ecommerce INT NOT NULL REFERENCES filial_ecommerce (id),
    valor VARCHAR(255),
    PRIMARY KEY (tipo, id_filial_ecommerce)
);
CREATE TABLE IF NOT EXISTS email (
    id_filial_ecommerce INT PRIMARY KEY REFERENCES filial_ecommerce (id),
    host VARCHAR(255),
    porta INT,
    usuario VARCHAR(255),
    senha VARCHAR(255),
    tls BOOLEAN,
    nome VARCHAR(255),
    emails_copia VARCHAR(1000)
);
CREATE TABLE IF NOT EXISTS log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    data TIMESTAMP,
    tipo_log VARCHAR(20),
    tipo_integracao VARCHAR(20),
    acao VARCHAR(20),
    mensagem VARCHAR(4000),
    detalhe VARCHAR(4000),
    codigo_winthor BIGINT,
    codigo_ciashop BIGINT,
    codigo_filial INT
);
CREATE TABLE IF NOT EXISTS fila_cadastro_ecommerce (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tipo_integracao VARCHAR(20) NOT NULL,
    codigo BIGINT NOT NULL,
    acao VARCHAR(20) NOT NULL
);
CREATE TABLE IF NOT EXISTS integracao_ecommerce (
    tipo_integracao VARCHAR(20) NOT NULL,
    codigo_erp BIGINT NOT NULL,
    id_filial_ecommerce INT NOT NULL REFERENCES filial_ecommerce (id),
    codigo_ecommerce INT,
    ultima_atualizacao TIMESTAMP,
    PRIMARY KEY (tipo_integracao, codigo_erp, id_filial_ecommerce)
);
CREATE TABLE IF NOT EXISTS catalogo_pendencia (
    codigo INT PRIMARY KEY,
    assunto VARCHAR(255),
    detalhamento VARCHAR(1000)
);
CREATE TABLE IF NOT EXISTS catalogo_solucao (
    codigo_catalogo INT NOT NULL REFERENCES catalogo_pendencia (codigo),
    ordem INT NOT NULL,
    descricao VARCHAR(1000),
    PRIMARY KEY (codigo_catalogo, ordem)
);
CREATE TABLE IF NOT EXISTS pendencia_integracao (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    id_filial_ecommerce INT,
    codigo_catalogo INT REFERENCES catalogo_pendencia (codigo),
    tipo_integracao VARCHAR(20),
    codigo_erp BIGINT,
    codigo_ped_web BIGINT,
    descricao VARCHAR(1000),
    dt_hora_registro TIMESTAMP,
    excluido BOOLEAN
);
CREATE TABLE IF NOT EXISTS cobranca_ecommerce (
    id INT PRIMARY KEY,
    nome VARCHAR(100),
    descricao VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS cobranca_integracao (
    metodo_pagamento VARCHAR(100) NOT NULL,
    id_filial_ecommerce INT NOT NULL REFERENCES filial_ecommerce (id),
    codigo_cobranca VARCHAR(10) NOT NULL,
    PRIMARY KEY (metodo_pagamento, id_filial_ecommerce)
);
CREATE TABLE IF NOT EXISTS plano_pagamento_integracao (
    codigo_ecommerce INT NOT NULL,
    id_filial_ecommerce INT NOT NULL REFERENCES filial_ecommerce (id),
    codigo_plano INT NOT NULL,
    PRIMARY KEY (codigo_ecommerce, id_filial_ecommerce)
);
CREATE TABLE IF NOT EXISTS transportadora_ecommerce (
    codigo_ecommerce INT NOT NULL,
    codigo_filial VARCHAR(10) NOT NULL REFERENCES filial (codigo),
    codigo_transportadora INT NOT NULL,
    PRIMARY KEY (codigo_ecommerce, codigo_filial)
);
CREATE TABLE IF NOT EXISTS vendedor (
    codigo INT PRIMARY KEY,
    nome VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS praca (
    codigo INT PRIMARY KEY,
    nome VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS produto (
    codigo INT PRIMARY KEY,
    descricao VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS embalagem (
    codigo_auxiliar BIGINT NOT NULL,
    codigo_filial VARCHAR(10) NOT NULL REFERENCES filial (codigo),
    codigo_produto INT NOT NULL REFERENCES produto (codigo),
    fator_conversao INT NOT NULL,
    PRIMARY KEY (codigo_auxiliar, codigo_filial)
);
CREATE TABLE IF NOT EXISTS cliente (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    codigo_filial VARCHAR(10) REFERENCES filial (codigo),
    nome VARCHAR(255),
    fantasia VARCHAR(255),
    email VARCHAR(255),
    sexo VARCHAR(255),
    cnpj_cpf VARCHAR(255),
    bloqueado VARCHAR(255),
    tipo VARCHAR(255),
    inscricao_estadual VARCHAR(255),
    contribuinte VARCHAR(255),
    consumidor_final VARCHAR(255),
    registro_geral VARCHAR(255),
    documento_uf VARCHAR(255),
    data_cadastro TIMESTAMP,
    data_nascimento TIMESTAMP,
    codigo_pais INT,
    telefone VARCHAR(255),
    bairro VARCHAR(255),
    cep VARCHAR(255),
    municipio VARCHAR(255),
    endereco VARCHAR(255),
    estado VARCHAR(255),
    numero VARCHAR(255),
    complemento VARCHAR(255),
    telefone_cobranca VARCHAR(255),
    bairro_cobranca VARCHAR(255),
    cep_cobranca VARCHAR(255),
    municipio_cobranca VARCHAR(255),
    endereco_cobranca VARCHAR(255),
    estado_cobranca VARCHAR(255),
    numero_cobranca VARCHAR(255),
    complemento_cobranca VARCHAR(255),
    telefone_entrega VARCHAR(255),
    bairro_entrega VARCHAR(255),
    cep_entrega VARCHAR(255),
    municipio_entrega VARCHAR(255),
    endereco_entrega VARCHAR(255),
    estado_entrega VARCHAR(255),
    numero_entrega VARCHAR(255),
    complemento_entrega VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS endereco_entrega (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    id_cliente BIGINT NOT NULL REFERENCES cliente (id),
    logradouro VARCHAR(40),
    numero VARCHAR(6),
    complemento VARCHAR(60),
    bairro VARCHAR(40),
    cep VARCHAR(9),
    municipio VARCHAR(15),
    estado VARCHAR(2),
    telefone VARCHAR(255),
    cidade_descricao VARCHAR(255),
    cidade_uf VARCHAR(255),
    cidade_codigo_ibge INT
);

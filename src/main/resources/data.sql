-- Pendency catalogue: what the shop owner is told when an import finds a problem.
MERGE INTO catalogo_pendencia (codigo, assunto, detalhamento) KEY (codigo) VALUES
    (123, 'Produto do pedido não encontrado no WinThor',
     'Um item do pedido e-commerce refere-se a um produto ou variante que não existe no WinThor para a filial.'),
    (124, 'Cobrança não integrada',
     'A forma de pagamento do pedido e-commerce não está vinculada a uma cobrança do WinThor para a filial.'),
    (125, 'Plano de pagamento não integrado',
     'O plano de pagamento do pedido e-commerce não está vinculado a um plano de pagamento do WinThor para a filial.'),
    (127, 'Transportadora não integrada',
     'O método de entrega do pedido e-commerce não está vinculado a uma transportadora do WinThor para a filial.');
MERGE INTO catalogo_solucao (codigo_catalogo, ordem, descricao) KEY (codigo_catalogo, ordem) VALUES
    (123, 1, 'Verifique se o código ERP da variante na loja é o código do produto no WinThor.'),
    (123, 2, 'Cadastre o produto no WinThor para a filial e importe o pedido novamente.'),
    (124, 1, 'Vincule a forma de pagamento da loja a uma cobrança do WinThor para a filial.'),
    (124, 2, 'Importe o pedido novamente.'),
    (125, 1, 'Vincule o plano de pagamento da loja a um plano de pagamento do WinThor para a filial.'),
    (125, 2, 'Importe o pedido novamente.'),
    (127, 1, 'Vincule o método de entrega da loja a uma transportadora do WinThor para a filial.'),
    (127, 2, 'Importe o pedido novamente.');

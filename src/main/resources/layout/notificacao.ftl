<html>
<body style="font-family: Arial, sans-serif;">
<p><img src="cid:logo" alt="logo"/></p>
<p>${informativo!}</p>
<table>
    <tr><th align="left">Pendência</th><td>${(idPendencia?c)!}</td></tr>
    <tr><th align="left">Integração</th><td>${tipo}</td></tr>
    <tr><th align="left">Data</th><td>${data}</td></tr>
    <tr><th align="left">Descrição</th><td>${descricao!}</td></tr>
    <tr><th align="left">Detalhe</th><td>${detalhe!}</td></tr>
</table>
<#if solucoes?has_content>
<p>Possíveis soluções:</p>
<ul>
<#list solucoes as solucao>
    <li>${solucao}</li>
</#list>
</ul>
</#if>
</body>
</html>
